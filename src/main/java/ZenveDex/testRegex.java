/*
 * Reads a delimited text table into a map keyed by each row's first field, after guessing the
 * delimiter and the header row from a sample of the file's first non-blank lines. readExFileEntry
 * asks getExConCount for the header's width, its index among non-blank lines and the delimiter. It
 * retries with 16, then 31, then 51 sampled lines until detection succeeds, then rereads the file
 * from the header on. getExConCount picks the delimiter and calls getPotentialExpLine up to three
 * times, each search starting after the previous candidate. The detected delimiter is written into
 * the static token field, which row parsing then uses.
 */
package ZenveDex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class testRegex {
    static String token;
    public static void main(String[] args) {
        // The file to read is the first argument; without one, the old fixed path is tried.
        File ff=args.length>0 ? new File(args[0]) : new File("C://Program Files//Cytoscape2.6.3//E.Coli//MetaboliteWOf_E Coli_Test.txt");
        // The tab set here is only a starting value; a successful detection in readExFileEntry
        // replaces token.
        token="\t";
        readExFileEntry(ff,token);
        System.out.print("SSS");
    }

    /**
     * Returns null when the file cannot be opened or no header is found; otherwise it returns a
     * map from each row's trimmed first field to the rest of the row, tab-joined, with missing or
     * blank fields set to "0". A later row with the same first field replaces the earlier one, and
     * on a read error the rows read so far are still returned.
     */
    public static Map readExFileEntry (File expressionFile, String split)
    {
        //read the map file for exp and store the entries to the mappingOfExpressionEntry Map;
        int countsOfExpCondition = 0;
        int exCondLine=0;
        BufferedReader inExpression = null;//the file need to be open
        Map mappingOfExpressionEntry = new HashMap();
        Map tree=new TreeMap();
        //create the reader to read the file
        String entryMappingFile = "";
        try {
            inExpression = new BufferedReader(new FileReader(expressionFile));
        }catch (FileNotFoundException exp){
            String message = "No such an "+expressionFile+" File";
            errorMes(message);
            return null;
        }
        entryMappingFile="";

        
        List exCountInfo	=	null;
        // getExConCount keeps endLine+1 non-blank lines, so each retry gives a header more later
        // rows of its width toward the five it needs.
        try {
            exCountInfo	=	getExConCount(expressionFile,split,15);
        } catch (FileNotFoundException ex) {
            Logger.getLogger(testRegex.class.getName()).log(Level.SEVERE, null, ex);
        }
         if(exCountInfo==null){
                try {
                    exCountInfo	=	getExConCount(expressionFile,split,30);
                } catch (FileNotFoundException ex) {
                    Logger.getLogger(testRegex.class.getName()).log(Level.SEVERE, null, ex);
                }
         }
          if(exCountInfo==null){
                try {
                    exCountInfo	=	getExConCount(expressionFile,split,50);
                } catch (FileNotFoundException ex) {
                    Logger.getLogger(testRegex.class.getName()).log(Level.SEVERE, null, ex);
                }
          }
        if(exCountInfo==null){
            
            errorMes("Imported Experiment File have incompatiable format, Can not be read properly");
            try {
                inExpression.close();
            } catch (IOException ex4) {
            }
            return null;
        }
                    // The three slots are the header's field count, its index among non-blank
                    // lines and the delimiter; the split argument is replaced inside
                    // getExConCount.
                    Integer ic=(Integer)exCountInfo.get(0);
                    countsOfExpCondition=ic;
                    System.err.println(countsOfExpCondition);
                    ic=(Integer)exCountInfo.get(1);
                    exCondLine=ic;
                    System.err.println(exCondLine);
                    token=(String)exCountInfo.get(2);
           
         try {
            int i=0;
           int j=0;
            // Blank lines are skipped before i counts, matching getExConCount's indexing, so i
            // reaches exCondLine at the header; i then stays put and every later non-blank line,
            // the header included, is stored.
            while((entryMappingFile = inExpression.readLine())!=null){
                 
                  if(entryMappingFile.trim().length()==0){
                    continue;
                  }else{
                      j++;
                  }
                  // skip the lines before the detected header line
                  if(i!=exCondLine){
                      i++;continue;}
                  
                String[] elementsOfExpressionEntry	=	entryMappingFile.split(token);
                String newS	=	"";
                // Example with a width of 4: "g1\t2.5" gives 2 fields, gets two "0" fields
                // appended and is rejoined and split into g1, 2.5, 0, 0. String.split drops
                // trailing empty fields, so rows ending in empty cells are padded here too.
                if(elementsOfExpressionEntry.length<countsOfExpCondition){

                    List<String> newEOFList=	new ArrayList();
                                newEOFList.addAll(Arrays.asList(elementsOfExpressionEntry));
                    int CountOfZeros	=	countsOfExpCondition	-	elementsOfExpressionEntry.length;

                    for(int ii=0;ii<CountOfZeros;ii++){
                        newEOFList.add(Integer.toString(0));
                    }
                    for(String d:newEOFList){
                        newS	=	newS+d+token;
                    }
                    elementsOfExpressionEntry	=	newS.split(token);
                }
                //re-arrange the array;
                
                    
                    newS	=	"";
                    // The row is rejoined with tabs whatever the input delimiter was, so stored
                    // values are tab-separated.
                    for(int iii=0;iii<elementsOfExpressionEntry.length;iii++){
                        String dd		=	elementsOfExpressionEntry[iii];
                        if(dd.equals("")|| dd==null ||  dd.trim().length()==0){
                            elementsOfExpressionEntry[iii]	=	Integer.toString(0);
                        }
                        newS	= newS+elementsOfExpressionEntry[iii]+"\t";

                    }
                    // Splitting at the first tab only yields the key and the rest; g1, 2.5, 0, 0
                    // becomes g1 mapped to "2.5\t0\t0" once the trailing tab is trimmed.
                    elementsOfExpressionEntry	=	newS.split("\t",2);
                
                  
                mappingOfExpressionEntry.put(elementsOfExpressionEntry[0].trim(),elementsOfExpressionEntry[1].trim());
                tree.put(elementsOfExpressionEntry[0].trim(), elementsOfExpressionEntry[1].trim());
               
            }

        } catch (IOException ex3) {
            String message = "IOException Can not open the "+expressionFile+" file";
            errorMes(message);
        }
         try {
            inExpression.close();
         } catch (IOException ex4) {
            String message = "IOException Can not close the "+expressionFile+" file";
            errorMes(message);
         }
        String error="";
        if(mappingOfExpressionEntry.size()==0){
            error	=	"Wrong import file format";
            errorMes(error);
        }

        return mappingOfExpressionEntry; //return the map for porcesssing while importing experiment file to node;

    }
    public static void errorMes(String s){
        System.out.println("error:  "+s);
    }

    /**
     * Returns the header's field count, its index and the chosen delimiter, or null when there is
     * no non-blank line or none of three candidates is followed by five lines of its width. Only a
     * missing file is thrown; read errors are ignored and the lines already read are used.
     */
    private static List getExConCount(File expressionFile, String split, int endLine)throws FileNotFoundException {
        List countInfo=new ArrayList();
        List<String> entries=new ArrayList();
        BufferedReader inExpression = null;//the file need to be open
         try {
            inExpression = new BufferedReader(new FileReader(expressionFile));
        }catch (FileNotFoundException exp){
            String message = "No such an "+expressionFile+" File";
            throw exp;
        }

        try {
            String entry="";
            int i=0;
             while((entry = inExpression.readLine())!=null &&i<=endLine){
                  if(entry.trim().length()==0)
                      continue;
                  i++;
                  entries.add(entry);
             }
             
         } catch (IOException ex1) {
            String message = "IOException Can not open the "+expressionFile+" file";
         }
        try {
            inExpression.close();
        } catch (IOException ex2) {
            String message = "IOException Can not close the "+expressionFile+" file";
        }
        // a file without a non-blank line has no header
        if(entries.isEmpty())
            return null;
        int splitT=0;
        int splitSpace=0;
        int splitComma=0;
       
        // pick the delimiter that yields the most fields over the sampled lines
        for(String s:entries){
            splitT=splitT+s.split("\t").length;
            splitSpace=splitSpace+s.split(" ").length;
            splitComma=splitComma+s.split(",").length;
        }
        // Ties between tab and comma go to comma, and any tie with space goes to space. Example:
        // three lines "a\tb\tc" give 9 tab fields against 3 each for space and comma, so tab wins.
        if(splitT>splitComma){
            if(splitT>splitSpace){
                split ="\t";
            }else
            {
                split =" ";
            }
        }else{
            if(splitComma>splitSpace){
                split =",";
            }else{
                split =" ";
            }
        }
         int[] ExCountInfo=getPotentialExpLine(0,-1,entries,split);
         
         // A failed candidate makes the next search start just after it, so a wide title line
         // above the real header can be passed over.
         if(ExCountInfo[2]>=5){
             countInfo.add(ExCountInfo[0]);
             countInfo.add(ExCountInfo[1]);
             countInfo.add(split);
        }else{
                int[] ExCountInfo2=getPotentialExpLine(0,ExCountInfo[1],entries,split);
                 if(ExCountInfo2[2]>=5){
                     countInfo.add(ExCountInfo2[0]);
                     countInfo.add(ExCountInfo2[1]);
                     countInfo.add(split);
                }else{
                     int[] ExCountInfo3=getPotentialExpLine(0,ExCountInfo2[1],entries,split);
                     if(ExCountInfo3[2]>=5){
                         countInfo.add(ExCountInfo3[0]);
                         countInfo.add(ExCountInfo3[1]);
                         countInfo.add(split);
                    }else{
                        return null;
                    }
                }
        }
         
        return countInfo;
    }

    /**
     * Takes the first line after startingIndex with the most fields, counted with a limit of -1 so
     * trailing empty fields count, then counts later lines of exactly that width. The reported
     * width drops trailing empty fields. If no line follows startingIndex, that line itself is
     * returned with a count of 0.
     */
    private static int[] getPotentialExpLine(int countsOfExpCondition,int startingIndex, List<String> entries,String split) {
        int reOccurC=0;
        int[] ExCountInfo={0,0,0};
        for(int i=startingIndex+1;i<entries.size();i++){
           
            String[] ss=entries.get(i).split(split,-1);
            if(countsOfExpCondition<ss.length){
                countsOfExpCondition=ss.length;
                startingIndex=i;
               
            }
        }
        
        for(int ii=startingIndex+1;ii<entries.size();ii++){
            String[] ss=entries.get(ii).split(split,-1);
            if(countsOfExpCondition==ss.length && ss.length!=0){
                
                reOccurC=reOccurC+1;
            }
        }
        String exLine=entries.get(startingIndex);

        ExCountInfo[0]=exLine.split(split).length;
        ExCountInfo[1]=startingIndex;
        ExCountInfo[2]=reOccurC;
        return ExCountInfo;
    }

}
