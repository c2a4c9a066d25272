/*
 * Reads a legacy .xls sheet through Apache POI HSSF into a map keyed by each data row's first
 * cell. getSheet opens the workbook and picks a sheet, and readSheet walks its rows using readRow.
 * The header row is kept in the static expNames, which readExpName returns afterwards, so
 * readExpName gives a meaningful result only after readSheet. Failures show a dialog on the given
 * frame and return null.
 */
package AlnoVia;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class ExcelImport {

	/**
	 * Header cells from the latest readSheet call; null until then, and shared by every caller
	 * because it is static.
	 */
	private static List expNames;

	/**
	 * Returns the sheet at a zero-based index. Any failure, such as a missing file or an index
	 * past the last sheet, ends in the dialog and a null return.
	 */
	public static HSSFSheet getSheet(String excelFile, int currentSheet, JFrame frame){
		HSSFSheet sheet = null;
		try {
			HSSFWorkbook workbook = new HSSFWorkbook(new FileInputStream(excelFile));
	    String nameCurrentSheet =  workbook.getSheetName(currentSheet);
      sheet = workbook.getSheet(nameCurrentSheet);
			return sheet;
    }
    catch (Exception e) {
      String errorMes = "Can not open the excel Sheet";
      System.out.println(errorMes);
      JOptionPane.showMessageDialog(frame,errorMes);
    }
    return null;
	}
	
	public static Map readSheet(HSSFSheet sheet, JFrame frame){
		try {
			// Walk the rows, skipping missing ones, until all physical rows are read
	      HSSFRow row = null;
	      int i =0; int j=0;
	      int lengthSheet = sheet.getPhysicalNumberOfRows();
	      Map mappingOfOriginalExpFilenEntry = null;
	      mappingOfOriginalExpFilenEntry = new HashMap();
	      List expNamesSet = new ArrayList();
	      // The row is fetched before the || test, so it is always current. j is the sheet row
	      // index and i counts the rows read. Example: with rows 0, 1 and 3 (3 physical rows), j=2
	      // is skipped, j=4 raises i from 3 to 4, and j=5 ends the loop.
	      while ( ((row = sheet.getRow(j)) != null) || (i <= lengthSheet) ) {
	       	if (row == null){
	       		j++;
	       		if(i == lengthSheet){i++;}
	       		continue;
	       	} 
	       	String[] cells = readRow(sheet,j);

	       	if(i == 0){
	       		//The first row holds the column names
	       		for(int jj = 0; jj < cells.length; jj++){
	       			expNamesSet.add(cells[jj]);
	       		}
	       		expNames = expNamesSet;	
	       	} else {
	       		// A repeated first cell replaces the earlier entry, and a null cell adds the text
	       		// "null". Example: cells g1, 1.0 and 2.0 give key g1 and the value "1.0\t2.0\t",
	       		// which has a trailing tab.
	       		String expKey = cells[0];
	       		String expValue = "";
	       		for (int jj=1; jj<cells.length; jj++){
	       			expValue = expValue + cells[jj] + "\t";
	       		}
	       		mappingOfOriginalExpFilenEntry.put(expKey,expValue);
	       	}
	       	i++;
	       	j++;
	      }
	      return mappingOfOriginalExpFilenEntry;
      }
      catch (Exception e) {
        String errorMes = "Wrong format of imported file";
        System.out.println(errorMes);
        JOptionPane.showMessageDialog(frame,errorMes);
      }
      return null;
	}
	
	public static List readExpName(){
		return expNames;
	}
	
	/**
	 * Reads cells 0 to n-1, where n is the last cell's index plus one. Missing, blank, error and other
	 * cell types give null; numbers use Double.toString, so 3 becomes "3.0".
	 */
	private static String[] readRow(HSSFSheet sheet, int currentrow){ //each row in excel
		HSSFRow row = sheet.getRow(currentrow);
		
		int lengthRow = row.getLastCellNum();
  	String[] cells = new String[lengthRow];
        
  	// Now we will check every single new cell
  	HSSFCell cell=null;
  	for(short i = 0; i < cells.length; i++){
  		cell = row.getCell(i);
	  	if (cell == null) {
	  		cells[i] = null;
		  } else if(cell.getCellType()==HSSFCell.CELL_TYPE_STRING){
	  		cells[i] = cell.getStringCellValue();
		  } else if(cell.getCellType()==HSSFCell.CELL_TYPE_NUMERIC){
		   cells[i] = Double.toString(cell.getNumericCellValue());
		  } else if(cell.getCellType()==HSSFCell.CELL_TYPE_BOOLEAN){
	  		cells[i] = Boolean.toString(cell.getBooleanCellValue());
	  	} else if(cell.getCellType()==HSSFCell.CELL_TYPE_BLANK){
	  		cells[i] = null;
  		} else if(cell.getCellType()==HSSFCell.CELL_TYPE_ERROR){
	  		cells[i] = null;
	  		System.out.println("Error found when reading a cell!");
	  	}
  	}
		return cells;
	}
  
	public static void main( String[] argv ) throws IOException {
  }
}
