/*
 * Presents an adsorption model as a phase, named after the model.
 */
package orchestra2;

import java.util.Vector;

class AdsPhase extends Phase {
  Vector children = new Vector();

  AdsPhase(AdsModel model) {
    super(model.name,"d");
    children.add(model);
  }
}
