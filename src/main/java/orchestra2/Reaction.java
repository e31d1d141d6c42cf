package orchestra2;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * The formation reaction of an entity: its reactants with their coefficients, in written order and
 * keyed by the reactant itself, and its log K.
 */
class Reaction{
	double logK;
	/**
	 * Keyed by the Entity object, not by its name.
	 */
	LinkedHashMap coefficients = new LinkedHashMap();

	Reaction(double logK){
		this.logK=logK;
	}

	/**
	 * A reactant that is already there gets the coefficient added to its own.
	 */
	void add(Entity reactant, double value){
		Coefficient coefficient = (Coefficient)coefficients.get(reactant);
		// The same reactant given twice gets one coefficient, e.g. 1 and 2 give 3.
		if (coefficient==null) coefficients.put(reactant,new Coefficient(reactant,value));
		else coefficient.value+=value;
	}

	/**
	 * logK, c1, r1, c2, r2, ...
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer(Double.toString(logK));
		for (Iterator i = coefficients.values().iterator(); i.hasNext();){
			Coefficient coefficient = (Coefficient)i.next();
			// Full precision here, unlike the rounded HTML form.
			sb.append(", "+coefficient.value+", "+coefficient.reactant.name);
		}
		return(sb.toString());
	}

	String toString(String name){
		return("@reaction("+name+", "+toString()+")\n");
	}

	String toHTMLString(){
		StringBuffer sb = new StringBuffer();
		for (Iterator i = coefficients.values().iterator(); i.hasNext();){
			Coefficient coefficient = (Coefficient)i.next();
			sb.append(coefficient.getRoundedValue()+" "+coefficient.reactant.name);
			if (i.hasNext()) sb.append(" + ");
		}
		sb.append("\t log K = "+logK);
		return(sb.toString());
	}

	boolean isSelected(){
		for (Iterator i = coefficients.values().iterator(); i.hasNext();){
			// A reaction with no reactants counts as selected.
			if (!((Coefficient)i.next()).reactant.isSelected()) return(false);
		}
		return(true);
	}

	/**
	 * The coefficient of this very entity, since a name can be edited.
	 */
	double dependsOn(Entity entity){
		Coefficient coefficient = (Coefficient)coefficients.get(entity);
		if (coefficient==null) return(0.0);
		return(coefficient.value);
	}

	/**
	 * Replaces each derived reactant by its own formation reaction, rewritten first, until only
	 * primary entities are left.
	 */
	void rewriteInComponents(){
		// Copied first, since the loop removes from and adds to coefficients.
		Object[] all = coefficients.values().toArray();
		for (int i = 0; i<all.length; i++){
			Coefficient coefficient = (Coefficient)all[i];
			Reaction reaction = coefficient.reactant.getFormationReaction();
			if (reaction==null) continue;
			// The reactant's own reaction is rewritten in place, so it changes too.
			reaction.rewriteInComponents();
			coefficients.remove(coefficient.reactant);
			// logK grows by coefficient times the inner logK: 2 times 3.5 adds 7.
			logK+=coefficient.value*reaction.logK;
			for (Iterator j = reaction.coefficients.values().iterator(); j.hasNext();){
				Coefficient part = (Coefficient)j.next();
				// Each part is scaled by the outer coefficient and merged with any reactant
				// already there.
				add(part.reactant,coefficient.value*part.value);
			}
		}
	}
}
