/*
 * A Viewer that shows an HTML file read-only. The pane on screen is built by createPane, which
 * loads the file through a file: URL and follows activated links inside that same pane. setData
 * and getData use the editorPane field with its own HTMLDocument, which is a separate instance
 * from the pane createPane adds to the panel.
 */
package orchestra2;

import java.awt.Dimension;
import java.io.IOException;
import java.io.StringReader;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.EditorKit;
import javax.swing.text.html.HTMLDocument;

import orchestra2.kernel.FileBasket;
import orchestra2.kernel.IO;

class HTMLViewer extends Viewer{
	JEditorPane editorPane=new JEditorPane();
	String urlString;
	EditorKit htmlKit = editorPane.getEditorKitForContentType("text/html");
    HTMLDocument doc = (HTMLDocument)htmlKit.createDefaultDocument();
	
	 HTMLViewer(JPanel container,FileBasket basket,String filepath,int domain){
		editorPane.setEditorKit(htmlKit);
		this.filename=filepath;
		add(createPane());
		container.add(this);
	}
	 
	  public JScrollPane createPane() {
			JEditorPane pane;
			try {
				// The path is appended to "file:" as it stands. On IOException the pane shows a
				// plain message naming the file instead.
				pane  = new JEditorPane(new URL("file:"+filename));
			} catch (IOException e) {
				pane = new JEditorPane();
				pane.setContentType("HTML");
			    pane.setText("Something seems to go wrong while trying to open the file or web page ["+filename+"], sorry.");
			}
			pane.setEditable(false);
			// A final copy is needed so the anonymous listener can refer to the pane.
			final JEditorPane finalPane=pane;
			finalPane.addHyperlinkListener(new HyperlinkListener() {
			    public void hyperlinkUpdate(HyperlinkEvent hle) {
			        if (HyperlinkEvent.EventType.ACTIVATED.equals(hle.getEventType())) {
			            try {
			            	// Loads the linked page into the same pane and then shows its URL in a
			            	// message; a failed load is shown as a message instead.
			            	finalPane.setPage(hle.getURL());
			            	IO.showMessage(hle.getURL().toString());
			            } catch (IOException e) {
			            	IO.showMessage(e);
			            }
			        }
			    }
			});
			pane.setPreferredSize(new Dimension(1000, 800));
			return(new JScrollPane(pane));
	  }
	
	String getData(){
		return(editorPane.getText());
	}
	
	/**
	 * An IOException here is only printed, leaving the document as it was.
	 */
	void setData(String text){
		try {
			editorPane.read(new StringReader(text), doc);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.validate();
	}
	
	String type(){
		return("HTMLFile:");
	}

}
