/*
 * Boolean node that is true when both numeric sides evaluate exactly equal as doubles.
 */
package orchestra2.parser;

/**
 * Equal to.
 */

final class EQNode extends BExpressionNode
    {
    EQNode(ExpressionNode left, ExpressionNode right)
	{
	super(left,right);
	}

    // methods

    boolean evaluate()
        {
	return left.evaluate() == right.evaluate();
        }
    }
