package orchestra2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import orchestra2.kernel.ConcertTaskEditor;
import orchestra2.kernel.ConcertTreeAble;
import orchestra2.kernel.ParameterList;

/** This is the gui component for an adsorption model.
 *  It holds the surface planes, sites and species of the model and writes
 *  them together with their surface reactions.
 * 
 * syntax : @adsmodel(name , parent particle, specific surface area m2/kg , type)
 */
class AdsModel implements ConcertTreeAble{
  JPanel panel = new JPanel() ;
  private EBox selected = new EBox("Include:",false);
  String name;
  EString concentration;
  Phase parentPhase;

  ReactionDatabase rdb;
  EString type;

  /**
   * These maps are keyed by entity name, so write emits each group in name order. children keeps
   * insertion order and may list the same entity twice.
   */
  TreeMap planes = new TreeMap();
  TreeMap sites = new TreeMap();
  TreeMap species = new TreeMap();
  Vector children = new Vector();

  public ConcertTaskEditor edit() {
    return null;
  }

  public int getChildCount() {
    return children.size();
  }

  public ConcertTreeAble getChild(int i) {
    return (ConcertTreeAble) children.get(i);
  }

  public boolean isLeaf() {
    return children.size()==0;
  }

  public int getIndexOfChild(Object o) {
    return children.indexOf(o);
  }

  public void removeChild(String childName){
    for (Iterator iterator = children.iterator(); iterator.hasNext();)
      if (((Entity) iterator.next()).name.equals(childName)) iterator.remove();
  }

 /** syntax : @adsmodel(name , parent particle, concentration, type)
   */
  AdsModel(ParameterList parameterList, ReactionDatabase rdb) {
    // Expects at least four parameters: name, parent phase, specific surface area and type. A
    // parent phase that does not exist yet is created.
    this.rdb=rdb;
    name =                    parameterList.get(0) ;
    parentPhase =    rdb.phases.getPhaseOrCreate(parameterList.get(1));
    concentration =  new EString("Specific surface area m2/kg:"  ,parameterList.get(2));
    concentration.setToolTipText("Specific surface area in m2/kg particle.\n ");
    type =           new EString("Type: "  ,parameterList.get(3));
  }

  /** correct the names of all children given a new name for this adsmodel
   */
  void rename(String newName){
    // Every child name must be the model's current name plus "_" plus a tail. For example, with
    // the model named "hfo", site "hfo_wOH" renamed to "goe" becomes "goe_wOH". The model's name
    // is replaced last because shortName needs the old value. The maps are keyed again by the new
    // names.
    species = renamed(species,newName);
    sites = renamed(sites,newName);
    planes = renamed(planes,newName);
    
    name = newName;
  }

  /**
   * The children of the map renamed to newName plus their tail, in a new map keyed by their new
   * names.
   */
  TreeMap renamed(TreeMap children, String newName){
    TreeMap renamed = new TreeMap();
    for (Iterator iterator = children.values().iterator(); iterator.hasNext();) {
      Entity child = (Entity) iterator.next();
      child.name = newName+"_"+shortName(child.name);
      renamed.put(child.name,child);
    }
    return renamed;
  }

  /**
   * There is no duplicate check here: a site with an existing name replaces the map entry and is
   * registered with rdb again.
   */
  void addSite(SurfSite site) {
    sites.put(site.name,site);
    rdb.addSurfEntity(site);
    children.add(site);
  }

  /** check to see if this plane is already added 
   */
  void addPlane(SurfPlane plane){
    // A new plane takes the model's current include setting. A plane whose name is already known
    // is not stored or registered again, but it is still appended to children.
    plane.selected = selected.isSelected();
    if (planes.get(plane.name)==null){
      planes.put(plane.name,plane);
      rdb.addSurfEntity(plane);
    }
    children.add(plane);
  }

  /** check to see if this species already is added 
   */
  void addSpecies(SurfSpecies species) {
    species.selected = selected.isSelected();
    // A species starts excluded exactly when the model is not included.
    species.excluded = !species.selected;
    if (this.species.get(species.name)==null){
      this.species.put(species.name,species);
      rdb.addSurfEntity(species);
    }
    children.add(species);
  }


  void write(Writer out,Writer formationOut) throws IOException {
    // Nothing is written unless both the parent phase and this model are included. Writing also
    // marks every plane and site as selected and marks each site's phase as selected.
    if (parentPhase.selected && isSelected()){
      out.write("@adsmodel("+name +", "+parentPhase.name+" ,"+concentration.value+", "+type.value+")\n");

      //first planes, then sites, then species:
      for (Iterator iterator2 = planes.values().iterator(); iterator2.hasNext();) {
        SurfPlane plane = (SurfPlane) iterator2.next();
        plane.select();
        plane.write(out);
      }

      for (Iterator iterator1 = sites.values().iterator(); iterator1.hasNext();) {
        SurfSite site = (SurfSite) iterator1.next();
        site.select();
        site.write(out);
        site.phase.selected = true ;
      }

      for (Iterator iterator = species.values().iterator(); iterator.hasNext();) {
        SurfSpecies species = (SurfSpecies) iterator.next();
        // Every species is cleared of exclusion, but only selected species are written. Each
        // written species is followed by its surface reaction, and formationOut receives a
        // name-only reaction line when it is not null.
        species.excluded = false;
        if (species.isSelected()) {
          species.write(out);
          out.write("@surfreaction("+species.name+", "+species.formationReaction.toString() +")\n");
          if (formationOut!=null){
            formationOut.write("@surfreaction("+species.name+")\n");
          }
        }
      }
    }
  }

  String getHTMLText(){
    return "// we will add user friendly description of adsorption model here.\n";
  }

  void setSelected(boolean s){
    selected.setSelected(s);
  }

  boolean isSelected(){
    return selected.isSelected();
  }

  JPanel getEditor(){
    refresh();
    return panel ;
  }

  void refresh(){
    // The editor is rebuilt from scratch on each call so it always shows the current values. The
    // name field renames only when Enter is pressed.
    panel.removeAll();
    JPanel phasePanel = new JPanel();
    panel.add(phasePanel);
    
    phasePanel.add(selected);

    phasePanel.add(new JLabel("Name:"));
    final JTextField nameField = new JTextField(name);
    phasePanel.add(nameField);
    nameField.addActionListener(new ActionListener(){ public void actionPerformed(ActionEvent e){
      AdsModel.this.rename(nameField.getText());
    }});

    phasePanel.add(new JLabel("Parent Particle:"));
    final JComboBox particleCombo = new JComboBox(new Vector(rdb.phases.phases.keySet()));
    particleCombo.setSelectedItem(parentPhase.name);
    particleCombo.addActionListener(new ActionListener(){ public void actionPerformed(ActionEvent e){
      parentPhase = rdb.phases.getPhaseOrCreate((String) particleCombo.getSelectedItem());
                                                      }});

    phasePanel.add(particleCombo);

    phasePanel.add(concentration);

    panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),   BorderFactory.createTitledBorder(name)));
  }

  /**
   * Drops the "name_" prefix. Throws StringIndexOutOfBoundsException when longname is shorter
   * than name plus one character.
   */
  String shortName(String longname){
    return longname.substring(name.length()+1,longname.length());
  }

  Vector getGlobals(){
    return null;
  }


}
