package orchestra2;

/**
 * One reactant of a reaction with its stoichiometric coefficient.
 */
class Coefficient{
	Entity reactant;
	double value;

	Coefficient(Entity reactant, double value){
		this.reactant=reactant;
		this.value=value;
	}

	/**
	 * Rounded to three decimals for display only, e.g. 0.33333 shows as 0.333.
	 */
	double getRoundedValue(){
		return(Math.round(value*1000.0)/1000.0);
	}
}
