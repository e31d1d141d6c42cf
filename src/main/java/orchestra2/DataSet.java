/*
 * Parses a text block of "Var:" lines (column names) and "Data:" lines (numeric rows) into an
 * in-memory table of double rows, and toString writes it back in the same tagged format. The
 * constructor consumes the whole reader, so the dataset is complete once it is built. nrRows and
 * nrColumns are set from the parsed lists at the end of the constructor and are not updated by any
 * later call. Storage is row-major: getColumn assembles a column by walking each row array, and
 * setValueAt writes into the stored row array in place.
 */
package orchestra2;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import orchestra2.exception.ReadException;
import orchestra2.kernel.IO;
import orchestra2.kernel.OrchestraReader;

class DataSet{
	Vector<String> dataNames = new Vector<>();
	ArrayList dataLines =new ArrayList();
	int nrColumns;
	int nrRows;
	Set selectedVariables = new HashSet();
	int defaultLineType=1;
	boolean selectAllVariables=false;
	int fieldWidth=25;
	
	 DataSet(OrchestraReader in){
		try{
			// Words other than "Var:" and "Data:" are skipped. A read or parse error ends the
			// loop, is printed, and leaves whatever names and rows were gathered so far.
			while(!in.ready){
				String word = in.readword();
				if (word.equals("Var:")){
					String line=in.readLine();
					OrchestraReader subin = new OrchestraReader(new StringReader(line.trim()));
					// Every word on the rest of the "Var:" line becomes a column name; several
					// "Var:" lines append to the same list.
					while(!subin.ready){
						String var = subin.readword();
						dataNames.add(var);
					}
				}
				// Each row array is sized from the names read so far, so "Var:" must come before
				// any "Data:" line. Missing trailing values stay 0.0; values past the names are
				// not read.
				if (word.equals("Data:")){
					String line=in.readLine();
					OrchestraReader subin = new OrchestraReader(new StringReader(line.trim()));
					int i = 0;
					double[] dataline = new double[dataNames.size()]; 
					while(!subin.ready&&i<dataline.length){
						dataline[i++] = subin.readDouble();
					}
					dataLines.add(dataline);
				}
			}
		}catch (IOException e){
			e.printStackTrace();
		}catch (ReadException re){
			re.printStackTrace();
		}
		this.nrRows = dataLines.size();
		this.nrColumns = dataNames.size();
	}
	
	/**
	 * Case-insensitive linear search where the first match wins, returning -1 when no name
	 * matches; e.g. names [pH, Ca] and "ca" give 1.
	 */
	int getIndex(String name){
		int i = 0;
		boolean found = false;
		for(String dataname : dataNames){
			if (name.equalsIgnoreCase(dataname)) {found=true; break;}
			i++;
		}
		if (found){
			return(i);
		}else{
			return(-1);
		}
	}
	
	/**
	 * Reads entry i of every row, so each row must have more than i entries.
	 */
	double[] getColumn(int i){
		double[] result = new double[nrRows];
		for(int j=0; j<nrRows; j++){
			result[j]=getRow(j)[i];
		}
		return(result);
	}
	
	double[] getRow(int i){
		return((double[])dataLines.get(i));
	}
	
	double[] getColumn(String cname){
		return(getColumn(getIndex(cname)));
	}
	
	double getValueAt(int i,int j){
		return(((double[])dataLines.get(i))[j]);
	}
	
	
	void setValueAt(int i,int j, double value){
		((double[])dataLines.get(i))[j]=value;
	}
	
	/**
	 * Case-sensitive substring filter over the given list, not over dataNames, keeping the list's
	 * order.
	 */
	Vector getNamesContaining(Vector names, String searchExp){
		Vector result = new Vector();
		for(String name : (Vector<String>)names){
			if (name.contains(searchExp))result.add(name);
		}
		return(result);
	}
	
	/**
	 * Adds each name except the one equal to xas (ignoring case) to selectedVariables.
	 */
	void selectAllVariables(String xas){
		for(String name:dataNames){
			if (!(xas.equalsIgnoreCase(name)))selectVariable(name);
		}
		selectAllVariables=true;
	}
	
	void selectVariable(String name){
		selectedVariables.add(name);
	}
	
	public String toString(){
		Writer out = new StringWriter();
		try{
			out.write("Var:"+"\t");
			for(String name:dataNames){
				// Names longer than 24 characters are formatted to their own length plus 2 instead
				// of fieldWidth; e.g. a 30-character name gets width 32.
				if (name.length()>fieldWidth-1)
					out.write(IO.format(name,name.length()+2)+"\t");
				else
					out.write(IO.format(name,fieldWidth)+"\t");
			}
			out.write("\r\n");
			// Each row becomes "Data:" followed by every value formatted to width 22 with 8
			// decimals, tab separated, with CRLF line ends.
			for(double[] row:(ArrayList<double[]>)dataLines){
				out.write("Data:"+"\t");
				for(int i = 0; i<row.length;i++){
					out.write(IO.format(row[i],22,8,'.')+"\t");
				}
				out.write("\r\n");
			}
			out.flush();
		} catch (IOException e) {
			IO.showMessage(e);
		}
		return(out.toString());
	}
}
