/*
 * Viewer that shows file text in an editable, monospaced text area with an always-visible vertical
 * scrollbar, and adds itself to the given panel. getData saves the caret position and setData
 * restores it after replacing the text, so a read followed by a write keeps the cursor in place.
 */
package orchestra2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

class TextViewer extends Viewer
{	JTextArea ta = new JTextArea ();
	static String type = "File:";
	int caretpos = 0;

	TextViewer (JPanel tabset, String filename, int size)
	{	setLayout (new BorderLayout ());
		this.filename = filename;
		ta.setBackground (Color.WHITE);
		ta.setForeground (Color.BLACK);
		ta.setCaretColor (Color.BLACK);
		ta.setFont (new Font ("DialogInput", Font.PLAIN, size));
		add (new JScrollPane (ta, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED), BorderLayout.CENTER);
		tabset.add (this);
	}

	String	getData ()
	{	caretpos = ta.getCaretPosition();
		return ta.getText();
	}

	void	setData (String text)
	{	text = text.replace ("\r\n", "\n");
		final String fText = text;
		// The text is set later on the Swing event thread, so a getData right after setData may
		// still return the old text.
		SwingUtilities.invokeLater (new Runnable ()
		{ public void run ()
		  { ta.setText (fText);
		  	// If the saved caret lies beyond the end of the new text, setCaretPosition throws, and
		  	// the caret stays where setText left it.
		  	try { ta.setCaretPosition (caretpos); } catch (Exception e) {}
		  }
		});
	}

	String	type () { return "File:"; }

}
