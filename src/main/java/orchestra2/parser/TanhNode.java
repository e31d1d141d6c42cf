/*
 * Math.tanh saturates toward ±1 for large arguments, so huge inputs give ±1 rather than infinity;
 * NaN stays NaN.
 */
package orchestra2.parser;

/**
 * Hyperbolic tangent, always within -1 to 1.
 */
final class TanhNode extends Function1Node
    {
    TanhNode(ExpressionNode child)
	{
	super(child);
	}

    public double evaluate()
	{
	return Math.tanh(child.evaluate());
	}

    public String toString()
	{
	return "tanh("+child.toString()+")";
	}
    }
