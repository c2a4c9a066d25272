/*
 * Reads an .xls worksheet into a map from each data row's first-column key to its remaining values
 * joined by tabs, and keeps the header row's names. Calls must come in order. getSheet stores the
 * formula evaluator in a static field. readSheet then reads the header with the two-argument
 * readRow, which also fills emptyColIndex with the columns to skip, and reads each data row after
 * that with the three-argument readRow. readExpName returns the header list left by the last
 * readSheet, and reading another sheet overwrites all of this static state.
 */
package ZenveDex;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class ExcelImport{

	private static List expNames;
	private static HSSFFormulaEvaluator evaluator;
	private static Set emptyColIndex;

	/**
	 * Returns the sheet at the zero-based index currentSheet. If the file or sheet can't be
	 * opened, it shows a dialog over frame and returns null.
	 */
	public static HSSFSheet getSheet(String excelFile, int currentSheet, JFrame frame ){

		HSSFSheet sheet=null;
		try{
			HSSFWorkbook workbook = new HSSFWorkbook(new FileInputStream(excelFile));
			String nameCurrentSheet = workbook.getSheetName(currentSheet);
			sheet = workbook.getSheet(nameCurrentSheet);
			evaluator = new HSSFFormulaEvaluator(workbook);
		}
		catch(Exception e){
			String errorMes ="Can not open the excel Sheet";
			System.out.println(errorMes);
			JOptionPane.showMessageDialog(frame, errorMes);
			return null;
		}
		return sheet;
	}

	public static Map readSheet(HSSFSheet sheet, JFrame frame){
		
		Map mappingOfOriginalExpFilenEntry = null;
		List expNamesSet = new ArrayList();
		try{
			HSSFRow row =null;
			// i counts rows actually read, with 0 meaning the header, while j walks physical row
			// numbers, so missing rows are passed over without being counted.
			int i = 0, j = 0;//index of rows of the sheet
			int lengthSheet = sheet.getPhysicalNumberOfRows();
		
			mappingOfOriginalExpFilenEntry = new HashMap();
			while ((row = sheet.getRow(j)) != null || i<=lengthSheet){
		
				if(row == null){
					j++;
					// Once every physical row has been read, i equals lengthSheet; bumping it past
					// that lets the loop end at the next missing row.
					if(i == lengthSheet) i = i +1; 
					continue;
				}
			
				if(i == 0){
					// header row: experiment names
					String[] cells = readRow(sheet, j);
					
					for(int jj=0; jj< cells.length; jj++){				
						if(cells[jj] != null){
							expNamesSet.add(cells[jj].trim());
						}
					}
					expNames = expNamesSet;
				}
				else{
					String[] cells = readRow(sheet, j, expNames.size());
					// key
					String expKey =  cells[0].trim(); // cells[0] is a gene name, gene name is the key, trim the space at right side
					String expValue = "";
				
					for(int jj=1; jj<cells.length; jj++){
						// Each value gets a trailing tab: cells gene, 1.0, 2.0 give "1.0\t2.0\t".
						// A repeated key replaces the earlier row's entry.
						expValue += cells[jj]+ "\t";
					}
					// insert the map
					mappingOfOriginalExpFilenEntry.put(expKey, expValue);
				
				}
				i = i+1;
				j++;
			}
		
		}
		catch(Exception e){
			String errorMes = "Wrong format of imported file";
			System.out.println(errorMes);
			// Any exception while reading yields null, not a partial map.
			return null;
	  
		}
		return mappingOfOriginalExpFilenEntry;
	}
    
	public static List readExpName(){
		return expNames;
	}

	/**
	 * Reads the header row and records which columns are missing, blank or errors. An empty first column
	 * is recorded as -1, not 0.
	 */
	private static String[] readRow(HSSFSheet sheet, int currentrow){
	
		List cellsList = new ArrayList();

		HSSFRow row = sheet.getRow(currentrow);
		HSSFCell cell = null;
		Set emColSet = new HashSet();
		row.getPhysicalNumberOfCells();

		row.getRowNum();
		for (short i=0;i<=row.getLastCellNum();i++){
	
			cell = row.getCell(i);
			if(cell == null  ){
				if(i != 0)
					emColSet.add(i);
				if(i == 0){
					emColSet.add(-1);
				}
			}
			else if (cell.getCellType() == HSSFCell.CELL_TYPE_BLANK){
		
				if(i != 0)
					emColSet.add(i);
				if(i == 0)
					emColSet.add(-1);
			}
			else if (cell.getCellType() == HSSFCell.CELL_TYPE_STRING){
				// All spaces are removed, not only the outer ones, so "Exp 1" becomes "Exp1".
				String str = cell.getRichStringCellValue().getString().replace(" ", "");
		  
				cellsList.add(str);
			}
			else if (cell.getCellType() == HSSFCell.CELL_TYPE_NUMERIC){
			
				// Numbers go through Double.toString, so a cell holding 3 becomes "3.0".
				cellsList.add(Double.toString(cell.getNumericCellValue()));
			}
			else if (cell.getCellType() == HSSFCell.CELL_TYPE_BOOLEAN){
			
				cellsList.add(Boolean.toString(cell.getBooleanCellValue()));
			}
			else if (cell.getCellType() ==  HSSFCell.CELL_TYPE_BLANK){
			
			}
			else if (cell.getCellType() == HSSFCell.CELL_TYPE_ERROR){     
				System.out.println("Error found when reading a cell!");
				// an error cell names no column, so it is skipped as an empty one
				if(i != 0)
					emColSet.add(i);
				if(i == 0)
					emColSet.add(-1);
			}
			else if (cell.getCellType() == HSSFCell.CELL_TYPE_FORMULA){

				org.apache.poi.ss.usermodel.CellValue cellValue = evaluator.evaluate(cell);

				cellsList.add(Double.toString(cellValue.getNumberValue()));
			} 
	
		}

		String[] cells = new String[cellsList.size()];
		int i=0;
		for(Object o: cellsList ){
			cells[i] = (String)o;
			i++;
		}
		
		emptyColIndex = emColSet;
		return cells;

	}
    // reads a data row, skipping the columns that were empty in the header row
	private static String[] readRow(HSSFSheet sheet, int currentrow, int columnCount){

		HSSFRow row = sheet.getRow(currentrow);
		String[] cells = null;
		// An empty first header cell leaves the key column out of the header count, so one extra
		// slot is added for it. For example, a header of blank, E1, E2 gives columnCount 2 and the
		// skip set {-1}, so there are 3 slots: the key, the E1 value and the E2 value.
		if(emptyColIndex.contains(-1)) {
			cells = new String[columnCount+1];
			
		}
		else{
			cells = new String[columnCount];
		}
		HSSFCell cell = null;
		//j = index for cells
		int j = 0;
		row.getPhysicalNumberOfCells();
		// The loop spans named and skipped header columns together, and a -1 in the set adds the
		// step that covers column 0. For example, a header of Gene, E1, blank, E2 gives
		// columnCount 3 and the skip set {2}, so columns 0, 1 and 3 fill slots 0 to 2.
		for (short i=0;i<columnCount+emptyColIndex.size();i++){
			if(emptyColIndex.contains(i)) {
				continue;
			}
			cell = row.getCell(i);
			if(cell == null  ){
			
				// A missing cell, a blank-typed cell or an empty string becomes "0".
				cells[j] = "0"; 
			}
			else if (cell.getCellType() == HSSFCell.CELL_TYPE_STRING){
		
				String str = cell.getRichStringCellValue().getString().replace(" ", "");
				if(str == null || str.compareTo("") == 0) str = "0";
		  
				cells[j] = str;
			}
			else if (cell.getCellType() == HSSFCell.CELL_TYPE_NUMERIC){
			
				cells[j] = Double.toString(cell.getNumericCellValue());
			}
			else if (cell.getCellType() == HSSFCell.CELL_TYPE_BOOLEAN){
			
				cells[j] = Boolean.toString(cell.getBooleanCellValue());
			}
			else if (cell.getCellType() ==  HSSFCell.CELL_TYPE_BLANK){
				cells[j] = "0";
			}
			else if (cell.getCellType() == HSSFCell.CELL_TYPE_ERROR){     
				System.out.println("Error found when reading a cell!");
			}
			else if (cell.getCellType() == HSSFCell.CELL_TYPE_FORMULA){

				org.apache.poi.ss.usermodel.CellValue cellValue = evaluator.evaluate(cell);

				cells[j] = Double.toString(cellValue.getNumberValue());
			} 
			// j advances for every column read, even an error cell, which leaves its slot null.
			j = j +1;
	
		}

		return cells;

	}
	public static void main(String[] argv)
	throws IOException {
    
	}

}
