/*
 * Represents a named chemical entity in a phase, optionally defined by a formation reaction. An
 * entity without a reaction is primary and its selection comes from its own flag, while a derived
 * entity follows whether its reaction is selected. Either kind counts as selected only when its
 * phase is selected and it is not excluded.
 */
package orchestra2;

import java.io.IOException;
import java.io.Writer;

class Entity{
	String name;
	Phase phase;
	boolean selected;
	boolean excluded;
	Reaction formationReaction;
	ComponentInfo ci;
	String factor;
	
	/**
	 * New entities start unselected and excluded; select clears the exclusion, but unselect does
	 * not set it again.
	 */
	public void initialise() {
		selected=false;
		excluded=true;
		formationReaction=null;
	}
	
	Entity() {
		initialise();
	}
	
	Entity(String name, Phase phase) {
		this();
		this.name=name;
		this.phase=phase;
	}
	
	Entity(String name, String phaseName, String factor, PhaseEditor pe) {
		this(name,pe.getPhaseOrCreate(phaseName),factor);
	}

	Entity(String name, Phase p, String factor) {
		this(name,p);
		this.factor=factor;
	}
	
	String phase(){
		return(phase.name);
	}
	
	void unselect(){
		selected=false;
	}
	
	void select(){
		selected=true;
		excluded=false;
	}
	
	boolean isPrimary(){
		return(formationReaction==null);
	}
	
	/**
	 * A phase that is not selected blocks the entity no matter what its own flag or reaction says.
	 */
	boolean isSelectable(){
		if (!phase.selected){
			return(false);
		}
		if (formationReaction==null) {
			return(selected);
		}else{
			return(formationReaction.isSelected());
		}
	}
	
	boolean isSelected(){
		return(!(excluded)&&isSelectable());
	}
	
	Reaction getFormationReaction(){
		return(formationReaction);
	}
	
	public String toString(){
		return(name);
	}
	
	void write(Writer out) throws IOException{
		out.write("@entity("+name+", "+phase()+", "+factor+" )\n");
		if (formationReaction!=null){
			out.write(getFormationReaction().toString(name));
		}
	}
	
	String getHTMLText(){
		StringBuffer sb = new StringBuffer("");
		sb.append(name);
		sb.append("\t = \t");
		if (formationReaction!=null){
			sb.append(formationReaction.toHTMLString());
		}
		return(sb.toString());
	}
	
	void rewriteInComponents(){
		if (formationReaction!=null)
			formationReaction.rewriteInComponents();
	}
	
	/**
	 * A primary entity returns 0.0; otherwise the formation reaction's answer for the given entity
	 * is returned.
	 */
	double dependsOn(Entity entity) {
		if (isPrimary())return(0.0);
		return(formationReaction.dependsOn(entity));
	}

}
