/*
 * Builds one row of a Predom diagram's area list: a remove check box, a colour button, a variable
 * combo and a factor field, plus two labels that show the variable name as HTML. The colour and
 * the variable name are kept in fields that change when the user picks new values. Clicking the
 * check box removes this Area from pd.areas and repaints the diagram. HTMLName turns a
 * chemical-style variable name into HTML, putting digits in subscripts and charges in
 * superscripts.
 */
package orchestra2;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import orchestra2.kernel.IO;

class Area extends JPanel {
 Color color = new Color(0,0,0);
 String name = "";
 final JButton button ;
 int sumx, sumy,number;
 JLabel label,label2;
 final JTextField factor = new JTextField();

  /* represention residual as html :)   */
  public String HTMLName(String variable) {
    String cath;
    // Names containing "|" skip the HTML step: the text after the last "." is returned with "|"
    // replaced by "-", so "x.a|b" gives "a-b", and with no "." the whole name is used.
    if (variable.contains("|")) return variable.substring(variable.lastIndexOf(".")+1,variable.length()).replace("|", "-");
    /* represents functions x.[y] nicely just like residuals :) */
    if (variable.contains(".")) {
      cath = variable.substring(variable.lastIndexOf(".")+1,variable.length());
      variable = variable.substring(0,variable.lastIndexOf("."));
    } else {
      cath = "";
    }
    // A suffix other than con or min is kept in brackets, which then print as parentheses:
    // "H2O.aq" becomes "H2O[aq]".
    if (!cath.equalsIgnoreCase("con")&&!cath.equalsIgnoreCase("min")) {
      variable += "["+cath+"]";
    }
    Reader name = new StringReader(variable);
    StringBuilder rname = new StringBuilder() ;
    int letter = 0;
    String lastsuperscript = null;
    try {
      letter = name.read();
      // Brackets are mapped to parentheses on every read, including this first one.
      if (letter==']') letter =')' ;
      if (letter=='[') letter ='(' ;

      while (letter!=-1) {
        //0 = character
        //1 = subscript numbers
        //2 = superscript sign
        int type;
        // Each pass handles one run. Type 0 copies letters until a digit, sign or the end. Type 1
        // wraps digits and dots in a subscript. Type 2 wraps the digits after a sign in a
        // superscript and writes the sign last. Tracing "H2O[aq]": H, then a subscript 2, then
        // O(aq).
        if (letter=='-'||letter=='+') type = 2;
        else if (letter>='0'&&letter<='9'||letter=='.')
          type=1;
        else type=0;
        switch (type) {
          case 0 : {
            rname.append((char) letter);
            //leave if true
            loop:while (true) {
              letter = name.read();
              if (letter==']') letter =')' ;
              if (letter=='[') letter ='(' ;
              //subscripts
              if ( (letter<'0'||letter>'9')&&letter!='-'&&letter!='+'&&letter!=-1) {
                rname.append((char) letter);
              } else break loop;
            }
            break;
          }
          case 1 : {
            rname.append("<sub><FONT size=\"-1\">") ;
            rname.append((char) letter);
            //leave if true
            loop:while (true) {
              letter = name.read();
              if (letter==']') letter =')' ;
              if (letter=='[') letter ='(' ;
              if (letter==-1) {
                rname.append("</FONT></sub>");
                break loop;
              }
              if ( (letter <'0'||letter>'9')
                  &&letter != '.') {
                if ((letter=='-')||(letter=='+')) rname.append("</FONT></sub>");
                else
                  rname.append("</FONT></sub>");
                break loop;
              } else rname.append((char) letter);
            }
            break;
          }
          // The sign is held in next and written after its digits, so "Ca+2" gives "Ca" followed
          // by a superscript "2+"; "OH-" gives "OH" followed by a superscript "-".
          case 2:{
            lastsuperscript = "</FONT></sup>";
            rname.append("<sup><FONT size=\"-1\">");
            char next = (char) letter ;
            //leave if true
            loop:while (true) {
              letter = name.read();
              if (letter==']') letter =')' ;
              if (letter=='[') letter ='(' ;
              if (letter==-1) {
                rname.append(next);
                rname.append(lastsuperscript);
                break loop;
              }
              if ((letter<'0'||letter>'9')
                  &&letter!='.') {
                rname.append(next);
                rname.append(lastsuperscript);
                break loop;
              } else rname.append((char) letter);
            }
            break;
          }
          default : {
            break;
          }
        }
      }
    } catch (IOException e) {  }
    return "<HTML>"+ rname.toString()+"</HTML>" ;
  }


  Area(final Predom pd, String vname, Color vcolor,String factor) {
    name = vname;
    color = vcolor;
    this.factor.setText(factor);
    button = new JButton();
    label = new JLabel(HTMLName(name));
    label2 = new JLabel(HTMLName(name));
    label.setToolTipText(name+" * "+this.factor.getText());
    label.addMouseMotionListener(new MouseMotionAdapter(){
      public void mouseDragged(MouseEvent e){
      }});
    final JCheckBox selectBox = new JCheckBox();
    selectBox.setSelected(true);
    // The listener does not read the box state, so any click removes this area from the diagram.
    selectBox.addActionListener(new ActionListener(){ public void actionPerformed(ActionEvent e){
      pd.areas.remove(Area.this) ;
      pd.repaint();
    }});

    add(selectBox);


    button.setBackground(color);
    button.addActionListener(
        new ActionListener(){
          public void actionPerformed(ActionEvent e){
            Color chosen = JColorChooser.showDialog(null,"Area Color",color);
            // showDialog returns null when the dialog is cancelled, and the old colour is kept
            // then.
            if (chosen!=null) color = chosen;
            button.setBackground(color);
            pd.repaint();
          }
        }
    );

    add(button) ;

    final JComboBox variablecombo = new JComboBox(pd.variables);

    variablecombo.setBackground(Color.white);
    variablecombo.addActionListener(new ActionListener(){ public void actionPerformed(ActionEvent e){
      name = variablecombo.getSelectedItem().toString();
      label.setText(HTMLName(name));
      label2.setText(HTMLName(name));
    }});
    //check if name is already in the list;
    int i;
    // This is a case-insensitive linear search of pd.variables. If name is not found, the first
    // entry is selected.
    for (i = 0;i<pd.variables.size()&&!name.equalsIgnoreCase((String) pd.variables.get(i));i++);
    if (i==pd.variables.size()) i = 0 ;
    variablecombo.setSelectedIndex(i) ;
    add(variablecombo);

    this.factor.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){
      Area.this.factor.invalidate();
    }});
    this.factor.setText(IO.format2(Double.valueOf(factor),5,3,'.'));
    add(this.factor);
  }

  /**
   * Builds new label instances instead of updating the old ones, so callers must read label and
   * label2 again after this.
   */
  void refreshName(){
    label = new JLabel(HTMLName(name));
    label2 = new JLabel(HTMLName(name));
  }
}
