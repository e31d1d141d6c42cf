package orchestra2.parser;

/**
 * Left operand to the power of the right one.
 */
final class PowerNode extends Function2Node
    {
    PowerNode(ExpressionNode left, ExpressionNode right)
	{
	super(left,right);
	}

    public double evaluate()
	{
	// With Math.pow, a negative base and a fractional exponent give NaN.
	return Math.pow(left.evaluate(),right.evaluate());
	}

    public String toString()
	{
	return "("+left.toString()+"^"+right.toString()+")";
	}
    }
