/*
 * A labelled text field panel whose toString returns the last committed value.
 */
package orchestra2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

class EString extends JPanel {
	String value;
	
	EString(String title, String value){
		this.value=value;
		JLabel label = new JLabel(title);
		JTextField input = new JTextField(this.value);
		add(label);
		add(input);
		// The value changes only when the field fires an action event (Enter), so typed text that
		// is not yet committed is not returned by toString.
		input.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				EString.this.value=input.getText();
			}
		});
	}
	public String toString(){
		return(this.value);
	}
}
