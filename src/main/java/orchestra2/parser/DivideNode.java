package orchestra2.parser;

/**
 * Left operand divided by the right one; division by zero gives infinity or NaN.
 */
final class DivideNode extends Function2Node
    {
    DivideNode(ExpressionNode left, ExpressionNode right)
	{
	super(left,right);
	}

    public double evaluate()
	{
	return left.evaluate()/right.evaluate();
	}

    public String toString()
	{
	// Always in parentheses, so the printed form keeps the grouping, e.g. (a/b).
	return "("+left.toString()+"/"+right.toString()+")";
	}
    }
