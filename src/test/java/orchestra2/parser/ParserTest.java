/*
 * Checks the expression parser's precedence, functions and error messages against a fixed set of
 * variables, and staged expression graphs that recompute when an input changes.
 */
package orchestra2.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;

import org.junit.Test;

import orchestra2.exception.ParserException;
import orchestra2.kernel.OrchestraReader;
import orchestra2.kernel.VarGroup;

public class ParserTest {
	VarGroup variables = new VarGroup();
	Var x = new Var("x", 2);

	public ParserTest() {
		variables.add(x);
		variables.add(new Var("a", 10));
		variables.add(new Var("b", 20));
		variables.add(new Var("Ca+2.tot", 3));
	}

	double value(String expression) throws ParserException {
		return new Parser(variables).parse(expression).evaluate();
	}

	@Test
	public void expressionsFollowTheirPrecedenceAndFunctions() throws ParserException {
		// ^ groups to the left: (2^3)^2=64.
		assertEquals(64, value("2^3^2"), 0);
		// Unary minus binds tighter than ^: (-2)^2=4. sqrt also binds tighter than *: sqrt(4)*2=4.
		assertEquals(4, value("-2^2"), 0);
		assertEquals(4, value("sqrt 4*2"), 0);
		assertEquals(7, value("1+2*3"), 0);
		assertEquals(9, value("(1+2)*3"), 0);
		assertEquals(3, value("10-4-3"), 0);
		assertEquals(1, value("8/4/2"), 0);
		assertEquals(3, value("log10(1000)"), 1e-12);
		assertEquals(1.5, value("1.5e-3*1000"), 1e-12);
		assertEquals(6, value("{Ca+2.tot}*x"), 0);
		assertEquals(20, value("max(a, b)"), 0);
		assertEquals(10, value("min(a, b)"), 0);
		ExpressionNode condition = new Parser(variables).parse("if(x>=1, a, b)");
		assertEquals(10, condition.evaluate(), 0);
		// The parsed tree reads x's current value, so the same condition now takes the else
		// branch.
		x.setValue(0);
		assertEquals(20, condition.evaluate(), 0);
		// x is 0, so !(0>1) is true and a=10 is returned.
		assertEquals(10, value("if(!(x>1), a, b)"), 0);
	}

	void assertError(String expression, String message) {
		try {
			value(expression);
			fail(expression);
		} catch (ParserException e) {
			assertTrue(e.getMessage(), e.getMessage().contains(message));
		}
	}

	@Test
	public void faultyExpressionsThrow() throws Exception {
		assertError("(1+2", "')' expected!");
		assertError("1 2", "redundant");
		assertError("y+1", "Variable or number expected but found: 'y'");
		assertError("max(a b)", "',' expected!");
		assertError("if(x, a, b)", "'<', '>' or '==' expected!");
		try {
			// addExpression needs a name, then '=', before the expression.
			new ExpressionGraph(variables).addExpression('1', "x a+1");
			fail();
		} catch (ParserException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("'=' expected"));
		}
	}

	@Test
	public void stagedExpressionsAreRecomputedWhenAnInputChanges() throws Exception {
		Var s = new Var("s", 0), t = new Var("t", 0), u = new Var("u", 0);
		variables.add(s);
		variables.add(t);
		variables.add(u);
		x.setValue(3);
		ExpressionGraph graph = new ExpressionGraph(variables);
		OrchestraReader in = new OrchestraReader(new StringReader(
				"@Stage: (1,  \"s = x*2\")\n@Stage: (2,  \"t = s+1\")\n@Stage: (2,  \"u = s*s\")\n"));
		// Reads words until in.ready is set, passing each @Stage: entry to readExpression.
		while (!in.ready)
			if (in.readword().equals("@Stage:")) graph.readExpression(in);
		graph.initialize();
		assertEquals(3, graph.nrExpressions);
		// x=3 gives s=6 and t=7.
		assertEquals(7, t.getValue(), 0);
		assertTrue(s.usedAsParserOutput && x.usedAsParserInput);
		x.setValue(5);
		// setValue marks the dependent memory nodes as needing evaluation, so x=5 gives s=10, t=11
		// and u=100.
		assertEquals(11, t.getValue(), 0);
		assertEquals(100, u.getValue(), 0);
		try {
			// Stage '6' is rejected; the message names 1 to 5 as the accepted stages.
			graph.addExpression('6', "s = 1");
			fail();
		} catch (ParserException e) {
			assertTrue(e.getMessage().contains("1, 2, 3, 4, or 5"));
		}
	}
}
