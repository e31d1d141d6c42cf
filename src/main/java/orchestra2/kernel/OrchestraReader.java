package orchestra2.kernel;

import java.io.IOException;
import java.io.Reader;

import orchestra2.exception.ReadException;

/**
 * Reads a text word by word or line by line; ready is true once nothing but white space is left.
 */
public class OrchestraReader{
	public boolean ready;
	String text;
	int position=0;

	/**
	 * The whole input is read at once; a read error ends it where it stopped.
	 */
	public OrchestraReader(Reader in){
		StringBuilder sb = new StringBuilder();
		char[] buf = new char[4096];
		try{
			// On a read error, what was read before it is kept.
			for (int n; (n=in.read(buf))!=-1; ) sb.append(buf,0,n);
		}catch (IOException e){
			IO.showMessage(e);
		}
		text = sb.toString();
		checkReady();
	}

	/**
	 * Where the next word starts, or the text's length when none is left.
	 */
	int nextWord(){
		int i = position;
		while (i<text.length() && Character.isWhitespace(text.charAt(i))) i++;
		return(i);
	}

	void checkReady(){
		ready = nextWord()==text.length();
	}

	public String readword() throws IOException{
		position = nextWord();
		int start = position;
		while (position<text.length() && !Character.isWhitespace(text.charAt(position))) position++;
		checkReady();
		// At the end of the text this is the empty string.
		return(text.substring(start,position));
	}

	/**
	 * The rest of the current line, without its line end.
	 */
	public String readLine() throws IOException{
		int end = text.indexOf('\n',position);
		if (end<0) end = text.length();
		String line = text.substring(position,end);
		// Past the '\n', but never past the end.
		position = Math.min(end+1,text.length());
		checkReady();
		// A "\r\n" line end is cut as well.
		return(line.endsWith("\r") ? line.substring(0,line.length()-1) : line);
	}

	public double readDouble() throws IOException, ReadException{
		String word = readword();
		try{
			// Unlike IO.parseDouble, a ',' decimal point is not accepted: "1,5" throws
			// ReadException.
			return(Double.parseDouble(word));
		}catch (NumberFormatException e){
			throw new ReadException("Not a number: "+word);
		}
	}
}
