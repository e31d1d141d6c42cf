package orchestra2.parser;

import java.util.HashSet;
import java.util.Iterator;

/**
 * A named value. In an expression tree it is an input; once an expression is added for it, its
 * value is that of its memory node.
 */
public class Var extends ExpressionNode
    {
    String name;
    double value;
    public boolean usedAsParserInput=false;
    public boolean usedAsParserOutput=false;
    /**
     * This is set once an expression computes this variable. getValue then reads it in place of
     * value.
     */
    MemoryNode memory=null;

    /**
     * The memory nodes whose cached values rest on this variable.
     */
    HashSet dependentMemoryNodes=new HashSet();

    public Var(String name,double value)
	{
	this.name=name;
	this.value=value;
	}

    public double evaluate()
	{
	// This returns the stored value even when memory is set; only getValue consults memory.
	return value;
	}

    public void setDependentMemoryNode(MemoryNode m)
	{
	dependentMemoryNodes.add(m);
	}

    /**
     * Every memory node that rests on this variable computes its value again when next asked.
     */
    public void setValue(double value)
	{
	this.value=value;
	for(Iterator i=dependentMemoryNodes.iterator();i.hasNext();)
	    ((MemoryNode)i.next()).needsEvaluation=true;
	}

    public double getValue()
	{
	if(memory!=null) return memory.evaluate();
	return value;
	}

    public boolean constant()
	{
	// A variable is never constant, so optimize never folds it into a number.
	return false;
	}

    public ExpressionNode optimize()
	{
	return this;
	}

    public String toString()
	{
	return name;
	}
    }
