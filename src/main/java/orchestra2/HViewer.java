/*
 * A Viewer for a file that is never displayed. getData returns "Hidden" until setData replaces it,
 * while importObject and exportObject copy the file's raw bytes through the FileBasket.
 */
package orchestra2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.JTabbedPane;

import orchestra2.kernel.FileBasket;

class HViewer extends Viewer {
	String data = "Hidden";
	int[] bytes;
	
	HViewer(String filename){
		this.filename=filename;
	}
	
	public void display(JTabbedPane tabpane){
		
	}
	
	String getData(){
		return(data);
	}
	
	void setData(String text){
		this.data = text;
	}
	
	String type(){
		return("HFile:");
	}

	void importObject(FileBasket basket) throws IOException{
		InputStream in = FileBasket.getFileInputStream(basket, filename);
		bytes = new int[in.available()];
		int i=0;
		int c=0;
		// read returns each byte as 0 to 255 and -1 at the end, so every int stored is a single
		// byte value.
		while((c=in.read())!=-1){
			bytes[i++]=c;
		}
		in.close();
	}

	void exportObject(FileBasket basket) throws IOException{
		// Nothing is written when readOnly is set; otherwise importObject must have run first so
		// that bytes exists.
		if(!readOnly){
			OutputStream out = FileBasket.getFileOutputStream(basket, filename);
			for(int i = 0; i<bytes.length; i++){
				out.write(bytes[i]);
			}
			out.flush();
			out.close();
		}
	}
	
	
	
}
