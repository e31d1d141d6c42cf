package orchestra2.kernel;

import java.awt.GraphicsEnvironment;
import java.util.Locale;

import javax.swing.JOptionPane;

/**
 * Messages to the user and the number formats of the files.
 */
public class IO{

	/**
	 * Without a screen the message goes to standard error.
	 */
	public static void showMessage(Object message){
		if (GraphicsEnvironment.isHeadless())
			System.err.println(message);
		else
			JOptionPane.showMessageDialog(null,message);
	}

	/**
	 * Scientific notation, padded on the left to width; point is the decimal point in any locale.
	 */
	public static String format(double value, int width, int decimals, char point){
		// Locale.ROOT writes '.' before the swap: 1234.5, width 10, 2 decimals and ',' give "
		// 1,23E+03".
		return(String.format(Locale.ROOT,"%"+width+"."+decimals+"E",value).replace('.',point));
	}

	public static String format(double value, int width, int decimals){
		return(format(value,width,decimals,'.'));
	}

	/**
	 * Fixed-point notation, padded on the left to width.
	 */
	public static String format2(double value, int width, int decimals, char point){
		return(String.format(Locale.ROOT,"%"+width+"."+decimals+"f",value).replace('.',point));
	}

	/**
	 * The text padded on the right to width.
	 */
	public static String format(String text, int width){
		// Default locale; a text longer than width is not cut.
		return(String.format("%-"+width+"s",text));
	}

	/**
	 * Reads a ',' decimal point too, as the default locale may write one.
	 */
	public static double parseDouble(String text){
		// "1,5" reads as 1.5, but "1,234.5" becomes "1.234.5" and throws.
		return(Double.parseDouble(text.trim().replace(',','.')));
	}
}
