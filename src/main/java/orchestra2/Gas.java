/*
 * An Entity always placed in the phase named "gas", which the PhaseEditor creates when needed. It
 * is written with an @gas tag instead of @entity.
 */
package orchestra2;

import java.io.IOException;
import java.io.Writer;

class Gas extends Entity {
	Gas(String name,PhaseEditor pe){
		super(name,pe.getPhaseOrCreate("gas"));
		excluded=true;
	}
	void write(Writer out) throws IOException{
		out.write("@gas("+name+")\n");
		if (formationReaction!=null){
			out.write(getFormationReaction().toString(name));
		}
	}
}
