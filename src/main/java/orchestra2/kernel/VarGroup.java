package orchestra2.kernel;

import java.util.Vector;

import orchestra2.parser.Var;

/**
 * The variables of a model, in the order added.
 */
public class VarGroup{
	Vector<Var> variables = new Vector<>();

	public void add(Var var){
		variables.add(var);
	}

	/**
	 * Null when no variable has that name.
	 */
	public Var get(String name){
		// Searched in order by toString; of two equal names the first wins.
		for (Var var : variables){
			if (var.toString().equals(name)) return(var);
		}
		return(null);
	}
}
