/*
 * Constant numeric leaf. Nodes are created only through the factory, which reuses one node per
 * canonical number text.
 */
package orchestra2.parser;

import java.util.TreeMap;

final class NumberNode extends ExpressionNode
    {
    double value;

    /**
     * The cache is static, so every parser and expression in the program shares it.
     */
    static TreeMap numbers=new TreeMap();

    static NumberNode createNumberNode(String v)
        {
	// reuses numbers that were already created:
	NumberNode re;
	// Parsing and reprinting normalizes the text, so "1", "1.0" and "1e0" all map to key "1.0" and
	// the same node. Text that is not a number makes parseDouble throw NumberFormatException.
	String v2=Double.toString(Double.parseDouble(v));
 	if(numbers.containsKey(v2))
	    {
	    re=(NumberNode)numbers.get(v2);
	    }
	else
	    {
	    re=new NumberNode(v2);
	    numbers.put(v2,re);
	    }
	return re;
        }

    static NumberNode createNumberNode(double v)
        {
        return createNumberNode(Double.toString(v));
        }

    private NumberNode(String v)
        {
	value=Double.parseDouble(v);
        }

    public double evaluate()
        {
	return value;
        }

    // a constant depends on no memory node
    public void setDependentMemoryNode(MemoryNode m)
	{

	}

    /**
     * Always true, which is what lets function and memory nodes fold a subtree into a NumberNode.
     */
    public boolean constant()
    	{
	return true;
        }

    public ExpressionNode optimize()
	{
	return this;
	}

    public String toString()
        {
	return Double.toString(value);
        }
    }
