/*
 * Surface-species entity of an adsorption model, written as an @surfspecies line with the short
 * names of its phase and of itself, plus its factor. As a tree node it is a leaf: edit returns
 * null, there are no children, and rename and removeChild do nothing.
 */
package orchestra2;

import java.io.IOException;
import java.io.Writer;

import orchestra2.kernel.ConcertTaskEditor;
import orchestra2.kernel.ConcertTreeAble;

class SurfSpecies extends Entity implements ConcertTreeAble
{	AdsModel model;

	SurfSpecies (AdsModel model, String concept, Phase phase, String mol)
	{	super (model.name + "_" + concept, phase, mol);
		this.model = model;
	}

	void	rename (String original, String newName) 
	{
	}

	void	write (Writer out) throws IOException
	{	out.write ("@surfspecies(" + model.name + ", " + model.shortName (phase.name) + ", " + model.shortName (name) + ", " + factor + ")\n");
	}

	public ConcertTaskEditor edit() { return null; }
	public boolean isLeaf			()
									{ return true;
									}
	public int getChildCount		()
									{ return 0;
									}
	public ConcertTreeAble getChild (int index)
									{ return null;
									}
	public int getIndexOfChild		(Object child)
									{ return 1;
									}
	public void removeChild			(String name) {
	}
}
