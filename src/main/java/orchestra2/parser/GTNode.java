/*
 * True only when the left operand's value is strictly greater than the right's; equal values give
 * false.
 */
package orchestra2.parser;

final class GTNode extends BExpressionNode
    {
    GTNode(ExpressionNode left, ExpressionNode right)
	{
	super(left,right);
	}

    boolean evaluate()
        {
	return left.evaluate() > right.evaluate();
        }
    }
