package orchestra2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import orchestra2.exception.ParserException;
import orchestra2.exception.ReadException;
import orchestra2.kernel.IO;
import orchestra2.kernel.OrchestraReader;
import orchestra2.kernel.VarGroup;
import orchestra2.parser.ExpressionGraph;
import orchestra2.parser.Var;

/**
 * Viewer of a model file: its variables and staged expressions, and a predominance plot of the
 * variables that the expressions compute, over an x and a y axis.
 */
class Predom extends Viewer{
	Vector uiVariables = new Vector();
	Vector uiExpressions = new Vector();
	VarGroup varGroup;
	Vector variables = new Vector();
	Vector areas = new Vector();
	Axis xAxis;
	Axis yAxis;

	JPanel plot = new JPanel(){
		protected void paintComponent(Graphics g){
			super.paintComponent(g);
			paintPlot(g,getWidth(),getHeight());
		}
	};

	Predom(JPanel container, String filename){
		setLayout(new BorderLayout());
		this.filename=filename;
		container.add(this);
	}

	/**
	 * Reads @Var:, @GlobalVar: and @Stage: lines, computes the model once and builds the axes and an
	 * area for each computed variable.
	 */
	void setData(String text){
		removeAll();
		uiVariables.removeAllElements();
		uiExpressions.removeAllElements();
		variables.removeAllElements();
		areas.removeAllElements();
		varGroup = new VarGroup();
		OrchestraReader in = new OrchestraReader(new StringReader(text));
		try{
			// Words that start no known line are skipped one at a time until only white space is
			// left.
			while(!in.ready){
				String word = in.readword();
				if (word.equals("@Var:")||word.equals("@GlobalVar:")){
					UIVariable variable = new UIVariable(in.readword(),in.readDouble(),"");
					String rest = in.readLine();
					int comment = rest.indexOf("//");
					// The text after "//" becomes the comment; without "//" it is empty.
					variable.comment = rest.substring(comment<0 ? rest.length() : comment+2).trim();
					variable.global = word.equals("@GlobalVar:");
					uiVariables.add(variable);
				}
				if (word.equals("@Stage:")){
					String line = in.readLine();
					// The stage lies between '(' and the first ','; the expression between the
					// first and the last double quote, e.g. (a, "x*2") gives stage "a" and x*2.
					uiExpressions.add(new UIExpression(line.substring(line.indexOf('(')+1,line.indexOf(',')).trim(),line.substring(line.indexOf('"')+1,line.lastIndexOf('"'))));
				}
			}
			for (Iterator i = uiVariables.iterator(); i.hasNext();){
				UIVariable variable = (UIVariable)i.next();
				varGroup.add(new Var(variable.name,variable.value));
				variables.add(variable.name);
			}
			ExpressionGraph graph = new ExpressionGraph(varGroup);
			for (Iterator i = uiExpressions.iterator(); i.hasNext();){
				UIExpression expression = (UIExpression)i.next();
				// Only the stage's first character is passed on.
				graph.addExpression(expression.stage.charAt(0),expression.expression);
			}
			graph.initialize();
		}catch (IOException|ReadException|ParserException e){
			IO.showMessage(e);
		}
		// Runs after an error too, with whatever the group holds; only variables that the
		// expressions compute get an area.
		for (Iterator i = variables.iterator(); i.hasNext();){
			Var var = varGroup.get((String)i.next());
			// The hue steps by 0.29 per area: 0, 0.29, 0.58, 0.87, then 1.16, which wraps to 0.16.
			if (var.usedAsParserOutput) areas.add(new Area(this,var.toString(),Color.getHSBColor(areas.size()*0.29f,0.5f,1.0f),"1"));
		}
		JPanel legend = new JPanel();
		legend.setLayout(new BoxLayout(legend,BoxLayout.Y_AXIS));
		xAxis = new Axis("x axis");
		yAxis = new Axis("y axis");
		JPanel axis = new JPanel();
		xAxis.createGui(axis,this,variables);
		legend.add(axis);
		axis = new JPanel();
		yAxis.createGui(axis,this,variables);
		legend.add(axis);
		// An axis variable that names no variable falls back to the combo box's selection.
		if (varGroup.get(xAxis.variable)==null) xAxis.variable = (String)xAxis.variablecombo.getSelectedItem();
		if (varGroup.get(yAxis.variable)==null) yAxis.variable = (String)yAxis.variablecombo.getSelectedItem();
		for (Iterator i = areas.iterator(); i.hasNext();) legend.add((Area)i.next());
		add(legend,BorderLayout.WEST);
		add(plot,BorderLayout.CENTER);
		revalidate();
	}

	String getData(){
		Writer out = new StringWriter();
		try{
			for (Iterator i = uiVariables.iterator(); i.hasNext();) ((UIVariable)i.next()).write(out);
			for (Iterator i = uiExpressions.iterator(); i.hasNext();) ((UIExpression)i.next()).write(out);
		}catch (IOException e){
			IO.showMessage(e);
		}
		return(out.toString());
	}

	String type(){
		return("PredomFile:");
	}

	/**
	 * The area, among those still in areas, whose variable times its factor is the largest with the
	 * x axis' variable at x and the y axis' variable at y.
	 */
	Area dominant(double x, double y){
		// Sets the axis variables in the shared group; they keep these values after the call.
		varGroup.get(xAxis.variable).setValue(x);
		varGroup.get(yAxis.variable).setValue(y);
		Area dominant = null;
		double largest = 0;
		for (Iterator i = areas.iterator(); i.hasNext();){
			Area area = (Area)i.next();
			// The factor is read from its text field each time; text that is not a number throws.
			double value = varGroup.get(area.name).getValue()*Double.parseDouble(area.factor.getText());
			// The first area is taken whatever its value, so all-negative values still pick one.
			if (dominant==null||value>largest){
				dominant = area;
				largest = value;
			}
		}
		return(dominant);
	}

	/**
	 * Each of the x steps by y steps cells, min at the left and at the bottom, takes the colour of
	 * its dominant area; each area's name stands at the centre of its cells.
	 */
	void paintPlot(Graphics g, int width, int height){
		for (Iterator i = areas.iterator(); i.hasNext();){
			Area area = (Area)i.next();
			// Sums are reset on every paint, so the labels follow the latest cells.
			area.sumx = area.sumy = area.number = 0;
		}
		for (int i = 0; i<xAxis.steps; i++){
			for (int j = 0; j<yAxis.steps; j++){
				// Samples each cell's centre: min 0, max 10 and 5 steps give 1, 3, 5, 7, 9.
				Area area = dominant(xAxis.min+(i+0.5)*(xAxis.max-xAxis.min)/xAxis.steps,yAxis.min+(j+0.5)*(yAxis.max-yAxis.min)/yAxis.steps);
				// With no areas, nothing is painted.
				if (area==null) return;
				// Edges come from integer division, so cells tile the width without gaps: width
				// 100 and 3 steps give 0, 33, 66, 100.
				int left = i*width/xAxis.steps;
				// j counts from the bottom, since screen y grows downward.
				int top = height-(j+1)*height/yAxis.steps;
				int cellWidth = (i+1)*width/xAxis.steps-left;
				int cellHeight = height-j*height/yAxis.steps-top;
				g.setColor(area.color);
				g.fillRect(left,top,cellWidth,cellHeight);
				area.sumx += left+cellWidth/2;
				area.sumy += top+cellHeight/2;
				area.number++;
			}
		}
		g.setColor(Color.BLACK);
		for (Iterator i = areas.iterator(); i.hasNext();){
			Area area = (Area)i.next();
			// The name is drawn at the mean centre of the area's cells.
			if (area.number>0) g.drawString(area.name,area.sumx/area.number,area.sumy/area.number);
		}
	}
}
