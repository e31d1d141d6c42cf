/*
 * Holds the settings of one Predom diagram axis: the variable, minimum, maximum and step count,
 * which default to pH from 3 to 10 in 50 steps. createGui adds a titled box with widgets for these
 * settings. Each widget listener parses its text when Enter is pressed, stores the value in the
 * field and repaints the diagram.
 */
package orchestra2;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

class Axis {

  double min = 3.0;
  double max = 10.0;
  int steps = 50;
  String variable = "pH";
  String name;
  JComboBox variablecombo;

  Axis(String axisName) {
    name = axisName;
  }

  void createGui(JPanel axis,final Predom predom, Vector variables) {
    Container verticalBox = Box.createVerticalBox();
    axis.add(verticalBox);
    axis.setBorder( BorderFactory.createTitledBorder(
        BorderFactory.createEtchedBorder(),name));
    variablecombo = new JComboBox(variables);
    variablecombo.addActionListener(new ActionListener(){ public void actionPerformed(ActionEvent e){
      variable = variablecombo.getSelectedItem().toString().trim();
      predom.repaint();
    }});
    // Preselects the entry that matches variable, ignoring case; with no match the combo keeps its
    // default selection.
    for (int i = 0;i<variables.size();i++){
      if (variable.equalsIgnoreCase((String) variables.get(i))){
        variablecombo.setSelectedIndex(i) ;
        break ;
      }
    }
    verticalBox.add(variablecombo);
    JPanel minMax = new JPanel();
    JPanel minPanel = new JPanel();
    minPanel.add(new JLabel("Min:"));
    // The trailing spaces widen the field's preferred size; the text is trimmed before parsing.
    final JTextField minText = new JTextField(min+"   ");
    minText.addActionListener(new ActionListener(){ public void actionPerformed(ActionEvent e){
      // Text that does not parse throws NumberFormatException, and min keeps its old value.
      min = Double.parseDouble(minText.getText().trim());
      predom.repaint();
    }});
    minPanel.add(minText);
    minMax.add(minPanel);
    JPanel maxPanel = new JPanel();
    maxPanel.add(new JLabel("Max:"));
    final JTextField maxText = new JTextField(max+"   ");
    maxText.addActionListener(new ActionListener(){ public void actionPerformed(ActionEvent e){
      max = Double.parseDouble(maxText.getText().trim());
      predom.repaint();
    }});
    maxPanel.add(maxText);
    minMax.add(maxPanel);
    verticalBox.add(minMax);
    minMax.add(new JLabel("Steps:"));
    final JTextField steps = new JTextField(this.steps+"  ");
    steps.addActionListener(new ActionListener(){ public void actionPerformed(ActionEvent e){
      // Axis.this is needed because the local text field named steps hides the field.
      Axis.this.steps = Integer.parseInt(steps.getText().trim());
      predom.repaint();
    }});
    minMax.add(steps);


    JPanel linlog = new JPanel();
    ButtonGroup grouplinlog = new ButtonGroup();
    linlog.add(new JLabel("Lin:"));
    JRadioButton lin = new JRadioButton();
    linlog.add(lin);
    lin.setSelected(true);
    grouplinlog.add(lin);
    linlog.add(new JLabel("Log:"));
    final JRadioButton log = new JRadioButton();
    linlog.add(log);
    grouplinlog.add(log);

  }

}
