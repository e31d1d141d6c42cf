package orchestra2.parser;

final class GENode extends BExpressionNode
    {
    GENode(ExpressionNode left, ExpressionNode right)
	{
	super(left,right);
	}

    // methods

    boolean evaluate()
        {
	// False whenever either side is NaN.
	return left.evaluate() >= right.evaluate();
        }
    }
