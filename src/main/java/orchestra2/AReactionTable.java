/*
 * Builds a Swing panel that lists the reaction database's current entities in a table, with
 * controls above it to filter and select them. The constructor points the shared ReactionDatabase
 * at a phase, has it load its current entities, hands that collection to a ReactionTableModel, and
 * adds a scroll pane plus a row of controls to the given base panel. Each control writes a field
 * of the database (current phase, current component, included-only flag) or the excluded flag of
 * every listed entity, then calls refresh. Filter changes must reach the database before refresh
 * runs, because refresh only rebuilds columns from the model.
 */
package orchestra2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

class AReactionTable {
  ReactionTableModel rtm;
  JTable reactionTable;
  JPanel reactionPanel;
  boolean excluded = false;
  @SuppressWarnings("hiding")
ReactionDatabase rdb;

/**
 * Any return value of getCurrentEntities is discarded, so its effect is only seen through the
 * database's own state, such as currentEntities; phase and component changes call this before
 * refresh.
 */
void getEntities(){
	  rdb.getCurrentEntities() ;
  }
  
  AReactionTable(String phase, Finder2 finder, JPanel base, ReactionDatabase rdb) {
    this.rdb=rdb;
    // The phase must be set before getEntities so that the first entity list belongs to this
    // phase.
    this.rdb.currentPhase = phase; 
    getEntities() ; 
   
    reactionPanel= new JPanel() ;
    reactionPanel.setLayout(new BorderLayout());
    // The model is given the database's currentEntities collection as it stands at this point.
    rtm = new ReactionTableModel(this.rdb.currentEntities,finder) ;
    reactionTable = new JTable(rtm) ;
    
    // With auto-resize off, the minimum widths set in refresh are kept and the table scrolls
    // sideways instead of squeezing columns.
    reactionTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    
    reactionTable.setFont(finder.font);
    
    
    JScrollPane scrollPane = new JScrollPane(reactionTable);
    scrollPane.setHorizontalScrollBarPolicy(
        JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS) ;
    reactionPanel.add(scrollPane,BorderLayout.CENTER) ;
    base.add(reactionPanel);

    this.rdb.currentPhase=phase ;
    
    JPanel panel = new JPanel() ;
    
    JPanel checkSelectAll = new JPanel() ;
    JLabel selectAll = new JLabel("Select all listed entities");
   	checkSelectAll.add(selectAll);
   	  
   	final JCheckBox selectCheckBox = new JCheckBox();
   	checkSelectAll.add(selectCheckBox);
   	  
   	// Checking the box clears excluded on every entity now listed, and unchecking sets it on all
   	// of them; the label switches to describe what the next click will do.
   	selectCheckBox.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){
   		Iterator it = rdb.currentEntities.iterator();
   		if (selectCheckBox.isSelected()) {
   		   	while(it.hasNext()){
   		   		Entity temp = (Entity) it.next();
   		   		temp.excluded = false ;
   		   	}
   		   	selectAll.setText("Exclude all listed entities");
  		} else {
  	   		while(it.hasNext()){
  	        Entity temp = (Entity) it.next();
   	          temp.excluded = true;
  	   	  }
  	   	 selectAll.setText("Select all listed entities");
  		}
   		refresh() ;
   	}});
   	
   	
    JPanel includePhases = new JPanel();
    includePhases.add(new JLabel("Hide unselected entities"));  
    final JCheckBox includeBox= new JCheckBox();
    includePhases.add(includeBox);
    includeBox.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){
      // The database's reSelect decides which entities stay listed under the included-only flag;
      // this panel only sets the flag.
      if (includeBox.isSelected()) 
        AReactionTable.this.rdb.currentIncludedOnly=true;
      else 
        AReactionTable.this.rdb.currentIncludedOnly=false;
      AReactionTable.this.rdb.reSelect();  
      refresh() ;
    }}); 
    
          
    
    JPanel panelRadio = new JPanel() ;
    panelRadio.add(new JLabel("Formation reactions in phase: ")) ;

    // The choices are every phase name known to the database, with "all" inserted at the front.
    Vector<String> listPhases = new Vector<String>(this.rdb.phases.phases.keySet()) ;
    listPhases.insertElementAt("all",0) ;

    final JComboBox phaseCombo = new JComboBox(listPhases) ;
    phaseCombo.setSelectedItem(phase);
    panelRadio.add(phaseCombo) ;
    
    phaseCombo.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent arg0){
    	AReactionTable.this.rdb.currentPhase = phaseCombo.getSelectedItem().toString();
    	getEntities();
      refresh();
    }});  
    
 
   JPanel componentPanel = new JPanel();
   JLabel componentLabel = new JLabel(", depending on primary entity: ");
   componentPanel.add(componentLabel);
   // The combo model starts from the database's prime entities and is registered with the database
   // through addListener.
   ComponentComboBoxModel model = new ComponentComboBoxModel(this.rdb.getPrime());
   this.rdb.addListener(model);
   final JComboBox componentCombo = new JComboBox();
   componentCombo.setModel(model);
   componentPanel.add(componentCombo);
   componentCombo.setMinimumSize(new Dimension(100,30));
   componentCombo.setSelectedItem(this.rdb.currentComponent);
   componentCombo.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){
      AReactionTable.this.rdb.currentComponent=componentCombo.getSelectedItem().toString() ;
      getEntities();
      refresh() ;
   }});
        

    
    panel.add(panelRadio);
    panel.add(componentPanel);
    panel.add(includePhases);
    panel.add(checkSelectAll);
    reactionPanel.add(panel,BorderLayout.NORTH);
    // The initial refresh builds the columns for the first entity list.
    refresh() ;
  }
  
  /**
   * Runs later on the Swing event thread. fireTableStructureChanged makes the JTable recreate its
   * columns from the model, which drops earlier widths, so every minimum width is set again
   * afterward. Columns are looked up by header text, and getColumn throws IllegalArgumentException
   * if no column has that name; column 2 is found by whatever name the model currently gives it.
   */
  void refresh() {
    SwingUtilities.invokeLater( new Runnable(){ public void run(){
      rtm.fireTableStructureChanged() ;
      reactionTable.getColumn("Include").setMinWidth(40);
      reactionTable.sizeColumnsToFit(0);
      reactionTable.getColumn("Name").setMinWidth(160);
      reactionTable.sizeColumnsToFit(1);
      reactionTable.getColumn(reactionTable.getColumnName(2)).setMinWidth(130);
      reactionTable.sizeColumnsToFit(2);
      reactionTable.getColumn("Phase").setMinWidth(60);
      reactionTable.sizeColumnsToFit(3);
    }}) ;
  }
  
}
