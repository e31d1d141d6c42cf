package orchestra2;

import java.util.TreeMap;

/**
 * The phases of a database by name.
 */
class PhaseEditor{
	/**
	 * Sorted by name, as a TreeMap keeps its keys.
	 */
	TreeMap phases = new TreeMap();

	Phase getPhaseOrCreate(String name){
		Phase phase = (Phase)phases.get(name);
		if (phase==null){
			// A name not yet known makes a new phase of type "d".
			phase = new Phase(name,"d");
			phases.put(name,phase);
		}
		return(phase);
	}
}
