/*
 * Loads its database files in two passes. Each line of each file goes, in order, to read. read
 * registers entities, phases and adsorption models by keyword and sets reaction lines aside. Once
 * every file is read, the constructor turns those reaction lines into Reaction objects attached to
 * their entities by name. Selecting a primary entity marks the entity and its phase, records it in
 * prime and notifies the listeners. getCurrentEntities filters all entities by the three current
 * fields into one shared Vector.
 */
package orchestra2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import orchestra2.kernel.FileBasket;
import orchestra2.kernel.IO;
import orchestra2.kernel.ParameterList;

/**
 * The entities, phases and adsorption models read from the database files, what is selected of
 * them, and the entities that the reaction table lists.
 */
class ReactionDatabase{
	/**
	 * The list passed in, kept as given; Finder2 shows these names.
	 */
	ArrayList fileNames;
	PhaseEditor phases = new PhaseEditor();
	Vector entities = new Vector();
	Vector surfEntities = new Vector();
	/**
	 * Maps a name to an entity. A later entity with the same name replaces the earlier one here,
	 * but both stay in entities.
	 */
	HashMap names = new HashMap();
	Vector adsModels = new Vector();
	/**
	 * Holds the primary entities that have been selected, each once, in order of selection.
	 */
	Vector prime = new Vector();
	Vector listeners = new Vector();
	/**
	 * The value "all" means no filtering by phase or by component.
	 */
	String currentPhase = "all";
	String currentComponent = "all";
	boolean currentIncludedOnly = false;
	/**
	 * One Vector for the database's whole life, refilled in place, since the table model keeps it.
	 */
	Vector currentEntities = new Vector();

	/**
	 * Reactions are read after all entities, so a reaction may name an entity that a later line
	 * defines.
	 */
	ReactionDatabase(ArrayList fileNames, FileBasket basket){
		this.fileNames=fileNames;
		Vector reactions = new Vector();
		for (Iterator i = fileNames.iterator(); i.hasNext();){
			try{
				// A file that cannot be opened or read is reported and skipped, and the other
				// files still load.
				BufferedReader in = new BufferedReader(FileBasket.getFileReader(basket,(String)i.next()));
				for (String line; (line=in.readLine())!=null; ) read(line.trim(),reactions);
				in.close();
			}catch (IOException e){
				IO.showMessage(e);
			}
		}
		for (Iterator i = reactions.iterator(); i.hasNext();){
			ParameterList pl = (ParameterList)i.next();
			// Parameter 0 names the entity and parameter 1 is log K, followed by coefficient and
			// reactant pairs. For example, (OH-, -14, 1, H2O, -1, H+) gives log K -14 with H2O 1
			// and H+ -1.
			Reaction reaction = new Reaction(Double.parseDouble(pl.get(1)));
			// The j+1 bound drops a trailing coefficient that has no reactant name.
			for (int j = 2; j+1<pl.size(); j+=2) reaction.add((Entity)names.get(pl.get(j+1)),Double.parseDouble(pl.get(j)));
			((Entity)names.get(pl.get(0))).formationReaction=reaction;
		}
	}

	void read(String line, Vector reactions){
		// Any line without a leading '@' or a '(' is ignored.
		if (!line.startsWith("@")||line.indexOf('(')<0) return;
		// The keyword is the text between '@' and '(', trimmed, so "@species (X, 1)" gives
		// "species".
		String keyword = line.substring(1,line.indexOf('(')).trim();
		ParameterList pl = new ParameterList(line);
		AdsModel model = null;
		// The model is matched by the first parameter on every line, but only the surface keywords
		// use it. Their adsmodel line must come before them; otherwise model stays null.
		for (Iterator i = adsModels.iterator(); i.hasNext();){
			AdsModel m = (AdsModel)i.next();
			if (m.name.equals(pl.get(0))) model = m;
		}
		if (keyword.equals("entity")) add(new Entity(pl.get(0),pl.get(1),pl.get(2),phases));
		else if (keyword.equals("species")) add(new Species(pl.get(0),Integer.parseInt(pl.get(1)),phases));
		else if (keyword.equals("gas")) add(new Gas(pl.get(0),phases));
		else if (keyword.equals("solid_solution")) add(new SolidSolution(pl.get(0),phases));
		else if (keyword.equals("reaction")||keyword.equals("surfreaction")){
			// A reaction line needs at least a name and a log K to be kept.
			if (pl.size()>1) reactions.add(pl);
		}else if (keyword.equals("adsmodel")){
			model = new AdsModel(pl,this);
			adsModels.add(model);
			// The model is also registered as a phase under its own name.
			phases.phases.put(model.name,new AdsPhase(model));
		}
		else if (keyword.equals("surfplane")) model.addPlane(new SurfPlane(model,phases.getPhaseOrCreate(pl.get(0)+"_"+pl.get(1)),false));
		else if (keyword.equals("surfsite")) model.addSite(new SurfSite(model,phases.getPhaseOrCreate(pl.get(0)+"_"+pl.get(1)),pl,false));
		else if (keyword.equals("surfspecies")) model.addSpecies(new SurfSpecies(model,pl.get(2),phases.getPhaseOrCreate(pl.get(0)+"_"+pl.get(1)),pl.get(3)));
	}

	void add(Entity entity){
		entities.add(entity);
		names.put(entity.name,entity);
	}

	/**
	 * Listed in the table, but not in the selection tabs: its model's Include box selects it.
	 */
	void addSurfEntity(Entity entity){
		// A surface entity is added to entities and names as well, so the table and name lookups
		// see it.
		add(entity);
		surfEntities.add(entity);
	}

	/**
	 * The selected entities, surface ones left out, then the adsorption models.
	 */
	void write(Writer out) throws IOException{
		for (Iterator i = entities.iterator(); i.hasNext();){
			Entity entity = (Entity)i.next();
			if (entity.isSelected()&&!surfEntities.contains(entity)) entity.write(out);
		}
		// The models are written after all entities, each with a null second argument.
		for (Iterator i = adsModels.iterator(); i.hasNext();) ((AdsModel)i.next()).write(out,null);
	}

	/**
	 * The entities of the current phase that are the current component or depend on it, and, with
	 * currentIncludedOnly, only the selected ones.
	 */
	Vector getCurrentEntities(){
		currentEntities.removeAllElements();
		Entity component = null;
		// The component is looked up only among the selected primaries; a name not found there
		// leaves component null.
		for (Iterator i = prime.iterator(); i.hasNext();){
			Entity entity = (Entity)i.next();
			if (entity.name.equals(currentComponent)) component = entity;
		}
		for (Iterator i = entities.iterator(); i.hasNext();){
			Entity entity = (Entity)i.next();
			if (!currentPhase.equals("all")&&!currentPhase.equals(entity.phase())) continue;
			// The entity!=component check keeps the component itself, even though it does not
			// depend on itself.
			if (!currentComponent.equals("all")&&entity!=component&&entity.dependsOn(component)==0) continue;
			if (currentIncludedOnly&&!entity.isSelected()) continue;
			currentEntities.add(entity);
		}
		return(currentEntities);
	}

	/**
	 * Reruns the filter and discards the return value; readers use the shared currentEntities.
	 */
	void reSelect(){
		getCurrentEntities();
	}

	Vector getPrime(){
		return(prime);
	}

	void addListener(ChangeListener listener){
		listeners.add(listener);
	}

	void selectPrimaryEntity(Entity entity){
		entity.select();
		entity.phase.selected=true;
		// A non-primary entity is still selected and its phase marked, but it does not enter
		// prime. The contains check keeps prime free of duplicates.
		if (entity.isPrimary()&&!prime.contains(entity)) prime.add(entity);
		// Listeners are told only after the entity, its phase and prime have all been updated.
		for (Iterator i = listeners.iterator(); i.hasNext();) ((ChangeListener)i.next()).stateChanged(new ChangeEvent(this));
	}

	Vector getDependentEntities(Entity entity, Vector from){
		Vector result = new Vector();
		for (Iterator i = from.iterator(); i.hasNext();){
			Entity dependent = (Entity)i.next();
			// Any non-zero coefficient counts, including negative ones.
			if (dependent.dependsOn(entity)!=0) result.add(dependent);
		}
		return(result);
	}

	Vector getSelectableEntities(String phase){
		Vector result = new Vector();
		for (Iterator i = entities.iterator(); i.hasNext();){
			Entity entity = (Entity)i.next();
			// The phase name must match exactly, and the entity must also be selectable.
			if (entity.phase().equals(phase)&&entity.isSelectable()) result.add(entity);
		}
		return(result);
	}

	Vector getUnselectedEntities(){
		Vector result = new Vector();
		for (Iterator i = entities.iterator(); i.hasNext();){
			Entity entity = (Entity)i.next();
			// Surface entities never appear here, whether selected or not.
			if (!entity.isSelected()&&!surfEntities.contains(entity)) result.add(entity);
		}
		return(result);
	}
}
