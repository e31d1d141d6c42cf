/*
 * Surface-site entity of an adsorption model, built from a parameter list and written back as an
 * @surfsite line in a four- or six-argument form.
 */
package orchestra2;

import java.io.IOException;
import java.io.Writer;

import orchestra2.kernel.ParameterList;

class SurfSite extends Entity
{	AdsModel model;
	String density = null;
	String charge = null;
	String plane = null;

	SurfSite (AdsModel model, Phase phase, ParameterList pl, boolean select)
	{	// name factor
		// Parameter 2 goes to the entity constructor as the factor that write emits; parameters 3
		// to 5 give density, charge and plane.
		super (phase.name, phase, pl.get(2));
		this.model = model;
		density = pl.get (3);
		// Charge and plane are read only when there are at least five parameters; otherwise charge
		// stays null and write emits the short form.
		if (pl.size() >= 5)
		{	this.charge = pl.get (4);
			this.plane = pl.get (5);
		}
		// This selects the phase rather than the site itself.
		if (select) phase.selected = true;
	}

	void	write (Writer out) throws IOException
	{	if (charge == null) out.write ("@surfsite(" + model.name + ", " + model.shortName (name) + ", " + factor + ", " + density + ")\n");
		else out.write ("@surfsite(" + model.name + ", " + model.shortName (name) + ", " + factor + ", " + density + ", " + charge + ", " + plane + ")\n");
	}

}
