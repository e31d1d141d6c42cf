/*
 * Surface-plane entity of an adsorption model, named after its phase with "0" passed to the entity
 * constructor, and written as @surfplane using the model's short name.
 */
package orchestra2;

import java.io.IOException;
import java.io.Writer;

class SurfPlane extends Entity
{	AdsModel model;

	SurfPlane (AdsModel model, Phase phase, boolean select)
	{	super (phase.name, phase, "0");
		this.model = model;
		if (select) selected = true;
	}

	void	write (Writer out) throws IOException
	{	out.write ("@surfplane(" + model.name + ", " + model.shortName (name) + ")\n");
	}

}
