/*
 * Collects expression lines into five numbered stages and later hands them, stage by stage, to one
 * Parser bound to the given variables. readExpression pulls the stage digit and the quoted text
 * out of a reader line, and addExpression files the text into its stage list. initialize then
 * walks stages 1 to 5 and feeds each expression to the parser. That order matters, because the
 * parser links a variable to a shared MemoryNode only if that variable's own expression was added
 * earlier.
 */
package orchestra2.parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import orchestra2.exception.ParserException;
import orchestra2.kernel.OrchestraReader;
import orchestra2.kernel.VarGroup;

public class ExpressionGraph
    {
    VarGroup variables;
    /**
     * One list per stage, indexed by the stage digit minus one.
     */
    ArrayList expressionStack[]=new ArrayList[5];
    Parser parser;
    public int nrExpressions;

    public ExpressionGraph(VarGroup variables) throws IOException
	{
	this.variables=variables;
	parser=new Parser(variables);
	for(int i=0;i<expressionStack.length;i++)
	    {
	    expressionStack[i]=new ArrayList();
	    }
	}

    public void readExpression(OrchestraReader r) throws ParserException
        {
	try
	    {
	    String line=r.readLine();
	    // In a line such as e(2,"a=b+1") the character after the first '(' gives stage '2', and
	    // the text between the first and last double quote gives a=b+1. With no '(' present,
	    // indexOf returns -1 and the first character is used.
	    int b1=line.indexOf('(')+1;
	    int b2=line.indexOf('\"')+1;
	    int b3=line.lastIndexOf('\"');
	    addExpression(line.charAt(b1),line.substring(b2,b3));
	    }
	catch(IOException e) { throw new ParserException(e.toString(),null); }
        }

    public void addExpression(char type,String expression) throws ParserException
        {
	addExpression(type,new ExpressionString(expression));
	}

    void addExpression(char type,ExpressionString expression) throws ParserException
        {
	// The count rises before the stage is checked, so an invalid stage still counts here.
	nrExpressions++;
	switch(type)
	    {
	    case '1': expressionStack[0].add(expression);break;
	    case '2': expressionStack[1].add(expression);break;
	    // Stages 3 to 5 insert at the front, so their expressions reach the parser in reverse
	    // reading order, while stages 1 and 2 keep file order.
	    case '3': expressionStack[2].add(0,expression);break;
	    case '4': expressionStack[3].add(0,expression);break;
	    case '5': expressionStack[4].add(0,expression);break;
	    default:
		throw new ParserException("Expression stages should be 1, 2, 3, 4, or 5", null);
	    }
        }

    public void initialize() throws ParserException
        {
	// The count is rebuilt from what actually reaches the parser. If a parse fails partway, it
	// holds only the expressions added before the failure.
	nrExpressions=0;
	for(int i=1;i<=5;i++)
	    {
  	    for(Iterator j=expressionStack[i-1].iterator();j.hasNext();)
		{
 		ExpressionString expression=(ExpressionString)j.next();
 		parser.addExpression(expression);
		nrExpressions++;
		}
	    }
        }
    }
