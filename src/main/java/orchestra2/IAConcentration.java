/*
 * An input-form row for one concentration: a label, a value field and a "Mass" field that sets the
 * conversion factor. getData writes an @concentration line plus an @Class line holding the value
 * times the factor, reading the field as a base-10 log when logconversion is set. setData reverses
 * this, dividing by the factor (and taking log10) before showing the value in engineering
 * notation.
 */
package orchestra2;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import orchestra2.kernel.IO;

class IAConcentration extends JPanel implements IAElement{

	final JTextField value;
	final JTextField cf;
	final JTextField molweight= new JTextField();
	final JLabel label;
	String name;
	String labeltext;
	double factor = 1.0;
	boolean newversion=false;
	boolean logconversion=false;
	
	public String getData() {
		String ia = "@concentration (\""+labeltext+"\", "+0+", "+0+", "+name+", "+factor+", ";
			double val;
			if (logconversion) {
				ia=ia+"log"; 
				// In log mode the field holds an exponent; e.g. field 2 and factor 0.001 give 10^2
				// * 0.001 = 0.1.
				val=Math.pow(10,IO.parseDouble(value.getText()))*factor;
			}else{
				ia = ia+"lin";
				val=IO.parseDouble(value.getText())*factor;
			}
			ia=ia+")\n";
		// getName returns the component name, which the four-argument constructor sets to its s
		// argument.
		ia=ia+"@Class: "+getName()+"(){ "+IO.format(val, 20, 5)+"}\n";
		return(ia);
	}

	public void setData(String s) {
		double v = IO.parseDouble(s);
		if (logconversion){
			// Example: s "0.1", factor 0.001, log mode gives log10(100) = 2.
			v = Math.log(v/factor)/Math.log(10.0);
		}else{
			v=v/factor;
		}
		String txt = IO.format(v, 20, 5);
		// engineering notation; a trailing "E0" is dropped below
		NumberFormat formatter = NumberFormat.getInstance();
		// The engineering pattern applies only when the platform formatter is a DecimalFormat;
		// otherwise the IO.format text above is kept.
		if (formatter instanceof DecimalFormat){
			DecimalFormat decimalFormatter = (DecimalFormat) formatter;
	        // This pattern keeps the exponent a multiple of three, and a value such as 2 comes out
	        // as "2E0".
	        decimalFormatter.applyPattern("##0.#E0");
	        txt = decimalFormatter.format(v);
		}
		// Drops a zero exponent so that plain numbers show without it, e.g. "2E0" becomes "2".
		if (txt.endsWith("E0")){
			txt=txt.substring(0, txt.indexOf("E0"));
		}
		value.setText(txt);
		this.invalidate();
	}

	IAConcentration(String boxtext,String n, String a, String s, String fac, String log){
		this(boxtext,n,a,s);
		newversion=true;
		factor = IO.parseDouble(fac);
		// The Mass field shows 1/(factor*1000), and committing it sets factor back to
		// 1/(mass*1000); e.g. factor 0.001 shows mass 1.0.
		molweight.setText(1.0/(factor*1000.0)+"");
		molweight.addActionListener(
				new ActionListener(){
					public void actionPerformed(ActionEvent evt){
						factor=1.0/(IO.parseDouble(molweight.getText())*1000);
					}
				}
		);
		// Any text other than "log" (ignoring case) keeps linear conversion.
		if (log.equalsIgnoreCase("log")){
			logconversion=true;
		}
	}
	
	IAConcentration(String boxtext,String n, String a, String s){
		labeltext=boxtext;
		name = s;
		this.label = new JLabel();
		this.setBorder(BorderFactory.createEtchedBorder());
		this.setPreferredSize(new Dimension(698, 55));
		label.setText(boxtext);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setPreferredSize(new Dimension(250, 26));
		add(label);
		value= new JTextField(15);
		value.setText(IO.format(0.0, 20, 3));
		value.setHorizontalAlignment(SwingConstants.CENTER);
		value.setPreferredSize(new Dimension(80, 26));
		add(value);
		JLabel mlabel = new JLabel();
		mlabel.setText("Mass: ");
		mlabel.setHorizontalAlignment(SwingConstants.RIGHT);
		mlabel.setPreferredSize(new Dimension(60,26));
		molweight.setPreferredSize(new Dimension(60,26));
		add(mlabel);
		add(molweight);
		// Sets the Swing component name that getName returns and that getData writes into the
		// @Class line.
		this.setName(this.name);
		cf = new JTextField(10);
		this.invalidate();
	}

}
