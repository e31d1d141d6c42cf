/*
 * Tests the predominance diagram against a text model of variables and staged expressions. At each
 * point the area whose expression value is largest wins. Tests cover switching an area off in the
 * legend, scaling it by a factor, plot orientation, default axis choice, text round trip and HTML
 * names.
 */
package orchestra2;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.junit.Before;
import org.junit.Test;

public class PredomTest {
	static final String MODEL = "@Var: pH 7.0  // acidity\n@Var: pCa 5.0  // minus log calcium\n"
			+ "@GlobalVar: T 25.0  // temperature\n@Var: H2CO3 0.0  // \n@Var: HCO3- 0.0  // bicarbonate\n"
			+ "@Var: CaCO3 0.0  // calcite\n@Stage: (1,  \"H2CO3 = 6.3-pH\")\n@Stage: (1,  \"{HCO3-} = 0\")\n"
			+ "@Stage: (2,  \"CaCO3 = pH-pCa-1\")\n";
	Predom predom = new Predom(new JPanel(), "model.txt");

	@Before
	public void setModel() {
		predom.setData(MODEL);
		predom.xAxis.variable = "pH";
		predom.yAxis.variable = "pCa";
	}

	String dominant(double x, double y) {
		return predom.dominant(x, y).name;
	}

	@Test
	public void dominantAreaChangesAlongBothAxesAndWithTheLegend() {
		assertEquals(3, predom.areas.size());
		// At (4,4): H2CO3=6.3-4=2.3, HCO3-=0 and CaCO3=4-4-1=-1, so H2CO3 wins. At (9,4), CaCO3=4
		// beats H2CO3=-2.7.
		assertEquals("H2CO3", dominant(4, 4));
		assertEquals("H2CO3", dominant(4, 9));
		assertEquals("CaCO3", dominant(9, 4));
		assertEquals("HCO3-", dominant(9, 9));
		Area acid = (Area) predom.areas.get(0);
		((JCheckBox) ChemicalSystemTest.find(acid, JCheckBox.class, new Vector()).get(0)).doClick();
		assertEquals(2, predom.areas.size());
		assertEquals("HCO3-", dominant(4, 4));
		((Area) predom.areas.get(1)).factor.setText("-1");
		assertEquals("HCO3-", dominant(9, 4));
	}

	@Test
	public void plotHasItsMinimaAtTheLeftAndAtTheBottom() {
		predom.xAxis.steps = 10;
		predom.yAxis.steps = 10;
		BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
		predom.paintPlot(image.getGraphics(), 100, 100);
		// Bottom-left pixel is area 0, bottom-right area 2, top-right area 1: x grows rightward
		// and y grows upward.
		assertEquals(((Area) predom.areas.get(0)).color.getRGB(), image.getRGB(1, 98));
		assertEquals(((Area) predom.areas.get(2)).color.getRGB(), image.getRGB(98, 98));
		assertEquals(((Area) predom.areas.get(1)).color.getRGB(), image.getRGB(98, 1));
	}

	@Test
	public void modelWithoutPHPaintsWithTheVariablesItsCombosShow() {
		predom.setData("@Var: x 0.0\n@Var: y 0.0\n@Var: A 0.0\n@Var: B 0.0\n@Var: C 0.0\n@Stage: (1,  \"A = if(x>=5, 1, 0)\")\n"
				+ "@Stage: (1,  \"B = sqrt(y)/3\")\n@Stage: (2,  \"C = 2*min(A, B)\")\n");
		predom.paintPlot(new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB).getGraphics(), 100, 100);
		assertEquals("x", predom.yAxis.variablecombo.getSelectedItem());
		// Both axes name x and y stays 0, so B=0 and C=0, while A=1 for either x value.
		assertEquals("A", dominant(7, 9));
		predom.yAxis.variablecombo.setSelectedItem("y");
		assertEquals("B", dominant(2, 9));
		assertEquals("A", dominant(7, 1));
		// At x=7, y=9: A=1, B=sqrt(9)/3=1 and C=2*min(1,1)=2, so C wins.
		assertEquals("C", dominant(7, 9));
	}

	@Test
	public void modelIsWrittenBack() {
		// Variables are cleared first so the second setData starts from an empty set; getData must
		// then reproduce the text exactly, comments and spacing included.
		predom.variables.clear();
		predom.setData(MODEL);
		assertEquals(MODEL, predom.getData());
	}

	@Test
	public void areaNameIsShownWithSuperscriptsAndSubscripts() {
		Area area = (Area) predom.areas.get(0);
		// The charge suffix +2 becomes superscript 2+, .con is dropped and digits become
		// subscripts. The bare SO4-2 gains a trailing ().
		assertEquals("<HTML>Ca<sup><FONT size=\"-1\">2+</FONT></sup></HTML>", area.HTMLName("Ca+2.con"));
		assertEquals("<HTML>SO<sub><FONT size=\"-1\">4</FONT></sub><sup><FONT size=\"-1\">2-</FONT></sup>()</HTML>", area.HTMLName("SO4-2"));
	}
}
