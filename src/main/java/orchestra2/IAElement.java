/*
 * Contract for form elements that write themselves to text through getData and are restored
 * through setData, with a shared width constant of 700.
 */
package orchestra2;

interface IAElement {
		public final int width=700;
		public String getName();
		public String getData();
		public void setData(String s);
}
