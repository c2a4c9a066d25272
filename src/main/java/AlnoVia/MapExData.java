/*
 * Loads a data file of omics values (tab text, CSV, p-value or Excel) and attaches its rows to
 * nodes of the current Cytoscape network, optionally through a two-column mapping file. loadExFile
 * turns the data into a map from each row's first field to the rest of the row and sets the shared
 * separator in token, which readExName then needs to read the header into expNameLine. With a
 * mapping, loadExDataToCyto(boolean) translates node names through loadMappingFile, uses processMM
 * to decide where a locus with a "-RNA" twin gets its data, clones nodes for extra hits and groups
 * them; loadExDataToCyto() instead matches node names directly. Both paths keep hit nodes and
 * entry lines in the same order, build an OmicsExpressionData from them and report the counts in a
 * dialog.
 */
package AlnoVia;

import cytoscape.CyEdge;
import cytoscape.CyNetwork;
import cytoscape.CyNode;
import cytoscape.Cytoscape;
import cytoscape.data.CyAttributes;
import cytoscape.data.OmicsExpressionData;
import cytoscape.data.Semantics;
import cytoscape.groups.CyGroup;
import cytoscape.groups.CyGroupManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 *  This is MapExData class;
 *  It is used to load mapping file, node attribute to map experiment Data file into cytoscape
 *  network.
 *
 */
public class MapExData {

     /**
      * Entry lines of the form name + token + rest of the data row, appended in the same order as
      * the hit nodes. The list is created only in the eight-argument constructor and the load
      * methods never clear it, so a second load on the same object adds to the first one's
      * entries.
      */
     List hitOfEntryWithLocuNameList;
     /**
      * Start as the constructor arguments; loadExFile and loadMappingFile overwrite them with the
      * bare file names, and getImportFileRec returns both.
      */
     String expressionFileRec;
     String mappingFileRec;
     File expressionFile;
     File mappingFile;
     /**
      * Null until loadMappingFile runs, then maps every name from either mapping column to the
      * sorted set of names it was paired with.
      */
     Map mappingfileMap;
     /**
      * Node attribute whose string value is looked up; only when its name is exactly "show" is
      * "-RNA" stripped from values before lookup.
      */
     String mappingAttribute;
     /**
      * Also used as the attribute name that receives the matched probe label; a value containing
      * "Arabidopsis" makes a single hit go onto the original node rather than a clone.
      */
     String importSpecies;
     /**
      * Every group created for a locus is registered with this viewer; getHomologPanel hands out
      * its panel.
      */
     SampleGroupViewer groupViewer;
     /**
      * File extension including the dot, e.g. ".csv"; loadExFile and readExName choose their
      * parser by exact, case-sensitive comparison with it.
      */
     String typeExpressionFile;
     String importFileInformation;
     String typeOfImportFile;
     /**
      * Nodes that received data, set at the end of a load; node i belongs to entry line i of
      * hitOfEntryWithLocuNameList.
      */
     List hitCyNodes;
     /**
      * Header from readExName, each column name preceded by the separator, e.g. "\tGene\tc1\tc2";
      * the load methods rebuild it into the first line of the OmicsExpressionData text.
      */
     String expNameLine;
     /**
      * Null until a load succeeds; getOEData returns it.
      */
     OmicsExpressionData ex;
     /**
      * Set by loadExFile (tab for .xls, otherwise detected from the header by readExFileEntry) and
      * read by readExName and every entry split or join, so loadExFile must run before readExName
      * or getExpName.
      */
     String token; //keep the token that is used to split string

    /**
    *  Constructor
    */
    public MapExData() {
        // Leaves every field null, including hitOfEntryWithLocuNameList, expressionFile and
        // typeExpressionFile, which only the eight-argument constructor sets and which the load
        // methods use.
        try{jbInit();}catch(Exception ex){ex.printStackTrace();}
    }

    /**
     *  Constructor to create MapExData object
     * @param exRec file name of experiment data file
     * @param mapRec file name of mapping file
     * @param expFile experiment file
     * @param mapFile mapping file
     * @param mapAttribute mapping attribute
     * @param species import species
     * @param imFileInformation information about import
     * @param typeOfImFile the type of import file
     */
        MapExData(String exRec,String mapRec, File expFile, File mapFile, String mapAttribute, String species, String imFileInformation,String typeOfImFile) {
        hitOfEntryWithLocuNameList = new ArrayList();
        expressionFileRec = exRec;
        mappingFileRec = mapRec;
        expressionFile = expFile;
        mappingFile = mapFile;
        mappingfileMap = null;
        mappingAttribute = mapAttribute;
        importSpecies = species;
        // Each MapExData gets its own viewer, so groups from one import are tracked apart from
        // another's.
        groupViewer = new SampleGroupViewer();
        //get the type ot the experiment data file
        String nameExpressionFile = expressionFile.getName();
        // substring from the last dot keeps the dot, so "run.data.txt" gives ".txt"; a name with
        // no dot makes lastIndexOf return -1 and substring(-1) throws
        // StringIndexOutOfBoundsException.
        int dotPosition = nameExpressionFile.lastIndexOf('.');
        typeExpressionFile = nameExpressionFile.substring(dotPosition);
        importFileInformation=imFileInformation;
        typeOfImportFile = typeOfImFile;
        hitCyNodes = null;
        expNameLine = "";
        ex = null;
        token = null;
    }

    /**
     * return hit entry from experiment data file
     * @return List
     */
    public List getHitEntries(){
    	return hitOfEntryWithLocuNameList;
    }
    public void reLayout(){
    }

    /**
     *
     * @param withMapping - true means with mapping file exist
     * @throws java.io.IOException
     * @return boolean
     */
    //load Experiment data file into cytonetwork
    public boolean loadExDataToCyto(boolean withMapping)throws IOException {
        // All nodes and edges created below go into the network that is current when this method
        // starts.
        CyNetwork network = Cytoscape.getCurrentNetwork();
        //get node attribute date
        CyAttributes cyAttributes = Cytoscape.getNodeAttributes();
        //get all the names of all the attribute
        String attributesCheck[] = cyAttributes.getAttributeNames();
        //reorganize experiment data file into Map format
        //The reason we organize exeriment data file into Map format
        //is to quickly find the entry in experiment data file

        Map mappingOfExpressionEntry = loadExFile(expressionFile);

        // loadExFile already shows its own dialog for an unknown extension or empty result, so a
        // bad file can produce two messages before this method returns false.
        if (mappingOfExpressionEntry==null||
            mappingOfExpressionEntry.size()==0
            ){
            errorMes("Empty or Wrong format experiment file\nplease re-import experiment file");
            return false;

        }
        System.out.println(" we get ex "+expressionFileRec);
        //read experiment name for annotation if annotation
        List experimentName = readExName();
        // check if the title line will introduce duplicate name to node attribute
        int iii=0;
        // Every header field, including the first identifier column, is compared with the existing
        // node attribute names; a single exact, case-sensitive match stops the import before the
        // network is changed.
        Iterator iEx = experimentName.iterator();
        while(iEx.hasNext()){
                String expName = (String) iEx.next();
                iii=0;
                while(iii<attributesCheck.length){
                        if(expName.compareTo(attributesCheck[iii])==0){
                                errorMes("The data file you input will introduce duplicate attribute to current node attribute.\nIt is not allowed" );
                                return false;
                        }else{
                                iii++;
                        }
                }
        }

        System.out.println(" we get network ");
        //load hitMapping file into a Map
        mappingfileMap = loadMappingFile();
        if (mappingfileMap==null||
            mappingfileMap.size()==0
            ){
            errorMes("Empty or Wrong format mapping file\nplease re-import mapping file");
            return false;

        }
        //map each node name to "1" if a node with the same name plus "-RNA" exists, else "0"
        Map networkNodesMapbyExistanceOfRNASuffix = processMM();
        // processMM returns null, after its own dialog, when any node lacks the mapping attribute;
        // an empty network gives an empty map and also lands here.
        if (networkNodesMapbyExistanceOfRNASuffix==null||
            networkNodesMapbyExistanceOfRNASuffix.size()==0
            ){
            errorMes("Oops!! Something Wrong\nplease re-import files");
            return false;

        }

        System.out.println(" we get map "+mappingFileRec);
        //select the node by iterator
        Iterator iNode = network.nodesIterator();
        //get youNumber of hit entry
        int numberHits = 0;
        List hitCyNode = new ArrayList();
        // For each node the flow is: skip by nodeType, derive locusName, look up mapping partners,
        // keep the partners that have a data row, then either tag or clone depending on how many
        // remain.
        while (iNode.hasNext()) {
            //get the next node from the iterator
                CyNode node = (CyNode) iNode.next();
            //get the original name of the node;
            String oldNodeName = cyAttributes.getStringAttribute(node.getIdentifier(), mappingAttribute);

            // Only the exact nodeType values "gene" and "polypeptide" are skipped; nodes without a
            // nodeType are processed.
            String nodeType = cyAttributes.getStringAttribute(node.getIdentifier(), "nodeType");
        //for metabolic network, we can not map  gene /polypeptide to experiment file
                if((nodeType!=null)&&(nodeType.compareTo("gene")==0||nodeType.compareTo("polypeptide")==0))
                        continue;

                // With the "show" attribute, "X-RNA" becomes "X"; replace removes every occurrence
                // of "-RNA", not only a suffix.
                String locusName = oldNodeName;
                if(mappingAttribute.compareTo("show")==0){
                        locusName = oldNodeName.replace("-RNA","");
                }

            // Because the mapping map holds both directions, a node name can match a value from
            // either mapping column; no entry means the node gets no data.
            Set hitProbeGeneSet = (Set) mappingfileMap.get(locusName);
            if (hitProbeGeneSet==null){
                    continue;
            }
            //a list of probeGene

            Iterator hitProbeGeneSetI = hitProbeGeneSet.iterator();

            CyGroup newGroup = null;
            List groupNodes = new ArrayList();
            // firstly add the original node into list
            groupNodes.add(node);
            // Keyed by partner name so each partner is kept once; partners without a row in the
            // data file are dropped, and if none remain the node is skipped.
            Map hitProbeGenesMap = new HashMap();
            // format likes  :      probe gene          experiment Gata
                //                       1    ->              ...............
            while (hitProbeGeneSetI.hasNext()) {
                String hitProbeGene = (String) hitProbeGeneSetI.next();
                String hitOfLine = (String) mappingOfExpressionEntry.get(hitProbeGene);
                    if(hitOfLine==null){
                            continue;
                    }
                hitProbeGenesMap.put(hitProbeGene, hitOfLine);
            }

            if (hitProbeGenesMap.size()<=0) {
                continue;
            }
            //if there is one only
            if (hitProbeGenesMap.size() == 1) {
                //we add the experiment into the original node
                    Set singleHitGene = hitProbeGenesMap.entrySet();
                // The map holds exactly one entry here, so this loop runs once.
                Iterator i = singleHitGene.iterator();
                while (i.hasNext()) {
                        Map.Entry theHitGene = (Map.Entry) i.next();
                    //the probe gene
                    String pLabel = (String) theHitGene.getKey();
                    // On a single hit the original node always gets the probe label under
                    // importSpecies, whichever species branch follows.
                    cyAttributes.setAttribute(node.getIdentifier(),
                                              importSpecies, pLabel);
                    numberHits++;
                    // Arabidopsis imports attach the row to the original node and name the entry
                    // after the node's own attribute value; other species get a clone named by the
                    // probe label.
                    if(importSpecies.contains("Arabidopsis")){
                            hitCyNode.add(node);
                            hitOfEntryWithLocuNameList.add(oldNodeName + token +
                                                           theHitGene.getValue());
                    } else{
                            // The clone's identifier is the original's plus "1", matching the
                            // index used for the first clone in the multi-hit branch.
                            CyNode newHitNode = Cytoscape.getCyNode(node.getIdentifier()+"1", true);
                            String attributes[] = cyAttributes.getAttributeNames();
                            // Only string attributes are copied; importSpecies and the mapping
                            // attribute are excluded, and the mapping attribute instead gets
                            // locus_probe_M_index, e.g. locus "X" and probe "P1" give "X_P1_M_1".
                            for(int ii = 0; ii < attributes.length; ii++){

                                    Byte attType = cyAttributes.getType(attributes[ii]);
                                    String value="";
                                    if(attType.compareTo(cytoscape.data.CyAttributes.TYPE_STRING) == 0){
                                            value = cyAttributes.getStringAttribute(node.getIdentifier(), attributes[ii]);
                                            if((attributes[ii].compareTo(importSpecies)!=0) && (value != null)&& (attributes[ii].compareTo(mappingAttribute)!=0)) {
                                                    cyAttributes.setAttribute(newHitNode.getIdentifier(),
                                                    attributes[ii], value);
                                            }
                                            if(attributes[ii].compareTo(mappingAttribute)==0){
                                                    cyAttributes.setAttribute(newHitNode.getIdentifier(),
                                                    attributes[ii], locusName+"_"+pLabel+"_"+"M"+"_"+1);
                                            }
                                    }
                            }
                            cyAttributes.setAttribute(newHitNode.getIdentifier(), importSpecies, pLabel);

                            // The clone is linked to its original by an edge with interaction
                            // "Multiple_Mapping", so each clone stays next to the node it came
                            // from.
                            CyEdge newCyEdge = Cytoscape.getCyEdge(newHitNode, node, Semantics.INTERACTION,
                                                    "Multiple_Mapping", true, true);
                            network.addEdge(newCyEdge);

                            hitCyNode.add(newHitNode);
                            hitOfEntryWithLocuNameList.add(pLabel + token +
                                    theHitGene.getValue());
                    }
                }
            } else { //gene has multiple match in expression file
                // RNA1 is "1" only when processMM found both a bare name and its "-RNA" form among
                // node values; a name missing from that map counts as "0".
                Set multiHitGene = hitProbeGenesMap.entrySet();
                int indexOfNewNode = 1;
                String RNA1 = (String) networkNodesMapbyExistanceOfRNASuffix.get(locusName);
                if(RNA1==null) RNA1="0";


                // With nodes "X" and "X-RNA" both present, node "X" is skipped here while "X-RNA"
                // (stripped to "X") proceeds, so the clones are made once and hang off the "-RNA"
                // node.
                if((RNA1.compareTo("1")==0) &&(locusName.compareTo(oldNodeName)==0 )){
                        continue;
                }else{
                        Iterator i = multiHitGene.iterator();
                        while (i.hasNext()) {
                                //also duplicate original node and add  the experiment into it
                                Map.Entry theHitGene = (Map.Entry) i.next();
                                // this is pLabel
                                String pLabel = (String) theHitGene.getKey();
                                // Clones are numbered 1, 2, … in HashMap iteration order of the
                                // hits, not in sorted order; e.g. two hits give identifiers id1
                                // and id2.
                                CyNode newHitNode = Cytoscape.getCyNode(node.getIdentifier()+indexOfNewNode, true);
                                String attributes[] = cyAttributes.getAttributeNames();
                                for(int ii = 0; ii < attributes.length; ii++){

                                        Byte attType = cyAttributes.getType(attributes[ii]);
                                        String value="";
                                        if(attType.compareTo(cytoscape.data.CyAttributes.TYPE_STRING) == 0){
                                                value = cyAttributes.getStringAttribute(node.getIdentifier(), attributes[ii]);
                                                if((attributes[ii].compareTo(importSpecies)!=0) && (value != null)&& (attributes[ii].compareTo(mappingAttribute)!=0)){
                                                        cyAttributes.setAttribute(newHitNode.getIdentifier(),
                                                        attributes[ii], value);

                                                }
                                                if(attributes[ii].compareTo(mappingAttribute)==0){
                                                        cyAttributes.setAttribute(newHitNode.getIdentifier(),
                                                        attributes[ii], locusName+"_"+pLabel+"_"+"M"+"_"+indexOfNewNode);
                                                }
                                        }
                                }
                                CyEdge newCyEdge = Cytoscape.getCyEdge(newHitNode, node, Semantics.INTERACTION,
                                                "Multiple_Mapping", true, true);
                                // The clone and its edge are added to the current network and the
                                // clone joins the locus group.
                                network.addNode(newHitNode);
                                network.addEdge(newCyEdge);

                                hitCyNode.add(newHitNode);

                                cyAttributes.setAttribute(newHitNode.getIdentifier(), importSpecies, pLabel);
                                hitOfEntryWithLocuNameList.add(pLabel + token + theHitGene.getValue());
                                // Each clone counts as one hit; the original node is not counted
                                // in this branch.
                                numberHits++;
                                groupNodes.add(newHitNode);
                                indexOfNewNode++;
                        }
                }
            }

            // groupNodes holds the original plus one node per clone, so a group is made only with
            // at least two clones, named after locusName.
            if (groupNodes.size()>2) {
                newGroup = CyGroupManager.createGroup(locusName, groupNodes, groupViewer.getViewerName());
            }
            if (newGroup!=null){
                    groupViewer.groupCreated(newGroup);
            }
        }
        //check if homologGrop has been created;
        if(CyGroupManager.getGroupList(groupViewer)==null)
                { }

        hitCyNodes = hitCyNode;
        StringBuffer sb = new StringBuffer();
        String lineSep = System.getProperty("line.separator");
        // StringTokenizer with default delimiters splits on whitespace, so the leading separator
        // in expNameLine is ignored. When the line built so far and the next name share their
        // first three characters, "ex" and the separator are put in front, e.g. "Gene" then
        // "Gene2" gives "ex\tGene\tGene2"; names shorter than three characters never match.
        StringTokenizer headerTok = new StringTokenizer(expNameLine);
        int tokens = headerTok.countTokens();
        String exline = headerTok.nextToken();
      	for(int i=1;i<tokens;i++){
        String a  = headerTok.nextToken();
        if(exline.regionMatches(0,a,0,3)){
        	exline= "ex"+token+exline+token+a;
		System.out.println("linehead:"+exline);
        }else{
        	exline=exline+token+a;
        }

        }

        // The text is the rebuilt header followed by one entry line per hit, each ending with the
        // platform line separator.
        sb.append(exline + lineSep);
        Iterator he = hitOfEntryWithLocuNameList.iterator();
        List hitEntry = new ArrayList();
        while (he.hasNext()) {
                String hit = (String) he.next();
                hitEntry.add(hit);
                sb.append(hit + lineSep);
        }
        // Node identifiers are collected in the same order as the entry lines, so line i+1 of the
        // text belongs to identifier i.
        List hitCyNodeID = new ArrayList();
        Iterator he1 = hitCyNodes.iterator();
        while (he1.hasNext()) {
                CyNode node = (CyNode) he1.next();
                String ID = node.getIdentifier();
                hitCyNodeID.add(ID);
        }
        // An IOException from the OmicsExpressionData constructor leaves this method through its
        // throws clause.
        ex = new OmicsExpressionData(expressionFile.getName(), hitCyNodeID, sb.toString());
        // The dialog is shown before the result is known; conditions are counted as header fields
        // minus one.
        outputMappingResults(importFileInformation,typeOfImportFile,numberHits,experimentName.size());
        // True only when at least one node received a data row.
        if(hitCyNodes.size()>0) return true;
        else return false;
}

    public OmicsExpressionData getOEData(){
        return ex;
    }

    /**
     * Deletes a single file or an empty directory, throwing IllegalArgumentException when the path
     * is missing, not writable, a non-empty directory, or when delete returns false; true is the
     * only value returned.
     */
    private boolean deleteFile(String ff){
      /* delete the file specified by filename if filename
        * is a directory or does not exist, an exception is
        * thrown.
        *
        * the file is deleted if no exceptions were thrown.
        */
       File f=new File(ff);
       if (!(f.exists())) {
         throw new IllegalArgumentException("Delete: no such file or directory: " + ff);
       }
       if (!f.canWrite()) {
         throw new IllegalArgumentException("Delete: write protected: " + ff);
       }

       // File.list gives the directory's entries, so any entry at all blocks deletion.
       if (f.isDirectory()) {
         String[] files = f.list();
         if (files.length > 0) {
           throw new IllegalArgumentException("Delete: directory not empty: " + ff);
         }
       }
       System.out.println(f);
       boolean success = f.delete();

       if (!success) {
         throw new IllegalArgumentException("Delete: deletion failed");
       }
       return success;
    }


    /**
     * Appends each line of writingEntry to the file at the path given as directory, using println,
     * so line breaks become the platform separator.
     */
    private void outputFile(String writingEntry,String directory){
        try {
               // FileWriter with true appends to an existing file instead of truncating it.
               PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(directory, true)));
               BufferedReader in = new BufferedReader(new StringReader(writingEntry));
               String entry="";
               while ((entry = in.readLine())!=null)
               {
                   out.println(entry);
               }
               //close the BufferedReader and PrintWriter
               in.close();
               out.close();
        } catch (FileNotFoundException ex) {
           String message= "No such writing File";
           errorMes(message);
        } catch (IOException ex) {
            String message= "IOException can not close the writing file";
           errorMes(message);
        }
    }

    /**
     * Returns null when CyGroupManager has no group list for this viewer.
     */
    public JPanel getHomologPanel(){
    	if(CyGroupManager.getGroupList(groupViewer)!=null){
    	return groupViewer.getGroupPanel();
    	}else
    	return null;
    }


    /**
     *
     * @return boolean
     */
    public boolean loadExDataToCyto(){
        // Matches node attribute values directly against first fields of the data file: no mapping
        // file, no "-RNA" handling, no nodeType filter and no clones.
        CyNetwork network = Cytoscape.getCurrentNetwork();

        CyAttributes cyAttributes = Cytoscape.getNodeAttributes();

        String attributes[] = cyAttributes.getAttributeNames();


        Map mappingOfExpressionEntry = loadExFile(expressionFile);
        if (mappingOfExpressionEntry==null||
                mappingOfExpressionEntry.size()==0
                ){
                errorMes("Empty or Wrong format experiment file\nplease re-import experiment file");
                return false;

            }
        //read experiment name for annotation if annotation
        List experimentName = readExName();
        //check if the title line will introduce duplicate name tp node attribute


        int i = 0;
        Iterator iEx = experimentName.iterator();
        while(iEx.hasNext()){
            String expName = (String) iEx.next();
            i = 0;
            while(i<attributes.length){
                if(expName.compareTo(attributes[i])==0){
                    errorMes("The data file you input will introduce duplicate attribute to current node attribute.\nIt is not allowed" );
                    return false;
                }
                i++;
            }
        }


        Iterator iNode = network.nodesIterator();
        
        List hitCyNode = new ArrayList();
        //get your Number of hit entry
        int numberHits = 0;
        while (iNode.hasNext()) {
            CyNode node = (CyNode) iNode.next();
            //get the original name of the node;
            String oldNodeName = cyAttributes.getStringAttribute(node.getIdentifier(), mappingAttribute);
            // A node without the attribute gives a null name, and the lookup finds nothing because
            // readExFileEntry stores only split strings as keys.
            Object hitOfLine = mappingOfExpressionEntry.get(oldNodeName);
            if(hitOfLine==null){
                continue;
            }
            // The entry is the node's own name plus the separator and the rest of the row, e.g.
            // "g1" and "0.5\t1.2" give "g1\t0.5\t1.2".
            String hitOfEntryWithLocuName = oldNodeName + token +hitOfLine;
            
            hitOfEntryWithLocuNameList.add(hitOfEntryWithLocuName);
                hitCyNode.add(node);
                numberHits++;
            }
        hitCyNodes = hitCyNode;
        // The dialog appears before the hit count is tested, so it also reports zero hits.
        outputMappingResults(importFileInformation,typeOfImportFile,numberHits,experimentName.size());
        if(hitCyNodes.size()>0) {
            // Same header rebuild as in loadExDataToCyto(boolean): whitespace tokens, and "ex"
            // prefixed when the first three characters repeat.
            StringBuffer sb = new StringBuffer();
        String lineSep = System.getProperty("line.separator");
        StringTokenizer headerTok = new StringTokenizer(expNameLine);
        int tokens = headerTok.countTokens();
        String exline = headerTok.nextToken();
      	for(int ii=1;ii<tokens;ii++){
        String a  = headerTok.nextToken();
        if(exline.regionMatches(0,a,0,3)){
        	exline= "ex"+token+exline+token+a;
		System.out.println("linehead:"+exline);
        }else{
        	exline=exline+token+a;
        }

        }

        sb.append(exline + lineSep);
        Iterator he = hitOfEntryWithLocuNameList.iterator();
        while (he.hasNext()) {
                String hit = (String) he.next();
                sb.append(hit + lineSep);
        }
        List hitCyNodeID = new ArrayList();
        Iterator he1 = hitCyNodes.iterator();
        while (he1.hasNext()) {
                CyNode node = (CyNode) he1.next();
                String ID = node.getIdentifier();
                hitCyNodeID.add(ID);
        }
        // An IOException is only printed here; ex keeps its earlier value and the method still
        // returns true.
        try {
                ex = new OmicsExpressionData(expressionFile.getName(), hitCyNodeID,sb.toString());
        } catch (IOException ex) {
                System.out.println("Fail to create OmicsExpression object due to I/O error");
        }
        return true;
        } else return false;
    }

    /**
     * Map showValue - 0/1
     * With Map, we are easy to decide if probe genes
     * should be mapped to a CyNode
     */
   private Map processMM(){
        // Returns a map from node attribute value to "1" when the same value plus "-RNA" also
        // exists among nodes, otherwise "0"; the first pass collects all values so the second pass
        // can test membership regardless of node order.
        CyNetwork network = Cytoscape.getCurrentNetwork();

        CyAttributes cyAttributes = Cytoscape.getNodeAttributes();
        //select the node by iterator

        Iterator iiNode = network.nodesIterator();

        List networkNodes = new ArrayList();

        Map networkNodesMapbyExistanceOfRNASuffix= new HashMap();
        List showValueList = new ArrayList();
        while (iiNode.hasNext()) {
            CyNode node = (CyNode) iiNode.next();
            networkNodes.add(node);
            //get the original name by mapping attribute
            String oldNodeName = cyAttributes.getStringAttribute(node.getIdentifier(), mappingAttribute);
            // showValueList can include null for nodes without the attribute; the second pass
            // stops on the first such node.
            showValueList.add(oldNodeName);
        }

        iiNode = network.nodesIterator();
        while (iiNode.hasNext()) {
            CyNode node = (CyNode) iiNode.next();
            //get the original name by mapping attribute
            String oldNodeName = cyAttributes.getStringAttribute(node.getIdentifier(), mappingAttribute);
            if(oldNodeName == null){
                    errorMes("Please Input an Valid Mapping Attribute");
                    return null;
            }
            // Order does not matter: with nodes "X-RNA" then "X", "X" gets "1" here and the later
            // "X" visit does not overwrite an existing key; with "X" first it gets "0" and is then
            // replaced by "1". "-RNA" names themselves always map to "0".
            if(oldNodeName.endsWith("-RNA")){
                    networkNodesMapbyExistanceOfRNASuffix.put(oldNodeName,"0");
                    String locusName = oldNodeName.replace("-RNA", "");
                    if(showValueList.contains(locusName)){
                            //we put 1 into the value
                        if(networkNodesMapbyExistanceOfRNASuffix.containsKey(locusName)){
                                networkNodesMapbyExistanceOfRNASuffix.remove(locusName);
                        }
                            networkNodesMapbyExistanceOfRNASuffix.put(locusName, "1");
                    }
            }else{
                //show value does not end with -RNA
                if(!networkNodesMapbyExistanceOfRNASuffix.containsKey(oldNodeName))
                        networkNodesMapbyExistanceOfRNASuffix.put(oldNodeName,"0");

            }
    }

        return networkNodesMapbyExistanceOfRNASuffix;
   }


   /**
    * Reads a tab- or space-separated pair file into a map where both columns point to each other,
    * returning an empty map when the file is missing.
    */
   private Map loadMappingFile(){
       //load hitMapping file into a Map
       mappingFileRec = mappingFile.getName();
       Map mappingfileMap = new HashMap();
       BufferedReader inMapping = null;
       try {
               inMapping = new BufferedReader(new FileReader(mappingFile));
       } catch (FileNotFoundException ex) {
               String message="No such a mapping File";
           errorMes(message);
           return mappingfileMap;
       }
       String entryMappingFile = "";
       try {
               while ((entryMappingFile = inMapping.readLine())!=null) {
                       // The space split is tried only when the tab split gives fewer than two
                       // fields; fields beyond the second are ignored.
                       String entryMap[] = entryMappingFile.split("\t");
                       // A line with one field, including a blank line, is skipped.
                       if(entryMap.length<2){
                               entryMap = entryMappingFile.split(" ");
                       }
                       if(entryMap.length<2) continue;
                       // Lines "L1\tP1" and "L1\tP2" give L1 to {P1, P2}, P1 to {L1} and P2 to
                       // {L1}; TreeSet sorts each set and drops duplicate pairs.
                       Set mappingValues0 = (Set)mappingfileMap.get(entryMap[0]);
                       if (mappingValues0 == null) {
                               mappingValues0 = new TreeSet();
                       }
                       mappingValues0.add(entryMap[1]);
                       mappingfileMap.put(entryMap[0], mappingValues0);
                       Set mappingValues1 = (Set)mappingfileMap.get(entryMap[1]);

                       if (mappingValues1 == null) {
                               mappingValues1 = new TreeSet();
                       }
                       mappingValues1.add(entryMap[0]);
                       mappingfileMap.put(entryMap[1], mappingValues1);
               }
       } catch (IOException ex) {
               // A read error keeps the pairs read so far and still returns them.
               String message= "IOException Can not open the mapping file";
           errorMes(message);
       }
       try {
               inMapping.close();
       } catch (IOException ex) {
               String message = "IOException Can not close the mapping file";
           errorMes(message);
       }

       return mappingfileMap;
   }

    //reorganize experiment data into Map format
   public Map loadExFile(File expressionFile){

       // Returns an empty map for an unknown extension, after a dialog.
       Map mappingOfExpressionEntry = new HashMap();
       expressionFileRec = expressionFile.getName();

       // The Excel branch reads the first sheet and fixes the separator to tab; the text branches
       // leave the separator to readExFileEntry.
       if(typeExpressionFile.compareTo(".xls")==0){
        //i.e. reading the first sheet
        mappingOfExpressionEntry = ExcelImport.readSheet(ExcelImport.getSheet(expressionFile.getAbsolutePath(), 0, Cytoscape.getDesktop()),Cytoscape.getDesktop());
               token="\t";
       }else if(typeExpressionFile.compareTo(".txt")==0)
       {
               mappingOfExpressionEntry =readExFileEntry(expressionFile,"\t");
       }else if(typeExpressionFile.compareTo(".csv")==0){
               mappingOfExpressionEntry =readExFileEntry(expressionFile,",");
       }else  if(typeExpressionFile.compareTo(".pvals")==0){
               mappingOfExpressionEntry =readExFileEntry(expressionFile,"\t");
       }else{
               //wrong input file format
               String error = "Wrong import file format";
               errorMes(error);
       }

       return mappingOfExpressionEntry;
   }

    /**
     * Builds a map from each data row's first field to the rest of the row, skipping the header;
     * the split argument is only the first separator tried.
     */
    private Map readExFileEntry(File expressionFile,String split){
        BufferedReader inExpression = null;
        Map mappingOfExpressionEntry = new HashMap();

        String entryMappingFile ="";
        try {
                inExpression = new BufferedReader(new FileReader(expressionFile));
        } catch (FileNotFoundException ex) {
                String message="No such an " + expressionFile + " File";
                errorMes(message);
                return mappingOfExpressionEntry;
        }
        entryMappingFile ="";
        try {
            int  i =0 ;
            while ((entryMappingFile = inExpression.readLine())!=null)
            {
                // The header line chooses the separator: the requested one first, then space,
                // comma and tab, each needing more than four fields. If none fits, reading stops
                // and the file counts as a wrong format.
                if(i==0){
                        // The header line sets the separator and is never stored in the map.
                        i++;
                        //pick the separator from the header line
                        if(entryMappingFile.split(split).length>4)
                        {
                                token=split;
                        }else if(entryMappingFile.split(" ").length>4){
                                token = " ";
                        }else if(entryMappingFile.split(",").length>4){
                               token = ",";
                        }else if(entryMappingFile.split("\t").length>4){
                                token = "\t";
                        }else {
                                System.out.println("unknown separator");
                                break;
                        }
                }else{
                        //lines with fewer than 4 fields are skipped, possibly switching the separator
                        String elementsOfExpressionEntry [] = entryMappingFile.split(token);
                        // A data line needs at least 4 fields, one fewer than the header needs; a
                        // shorter line is dropped even when a new separator is picked for the
                        // lines after it.
                        if(elementsOfExpressionEntry.length<4){
                                if(entryMappingFile.split(" ").length>4){
                                        token = " ";
                                }else if(entryMappingFile.split(",").length>4){
                                        token = ",";
                                }else if(entryMappingFile.split("\t").length>4){
                                        token = "\t";
                                }
                                continue;
                        }
                        // A limit of 2 keeps the remaining separators, e.g. "g1,0.5,1.2,3.4" with
                        // "," gives key "g1" and value "0.5,1.2,3.4". A repeated key keeps the
                        // later row.
                        elementsOfExpressionEntry = entryMappingFile.split(token,2);
                        mappingOfExpressionEntry.put(elementsOfExpressionEntry[0], elementsOfExpressionEntry[1]);
                        }
                }
        } catch (IOException ex) {
            String message = "IOException Can not open the "+ expressionFile+" file";
            errorMes(message);
        }

        try {
            inExpression.close();
        } catch (IOException ex) {
            String message = "IOException Can not close the "+ expressionFile+" file";
            errorMes(message);
        }
        String error = "";
        // Also reached when header detection stopped the loop, so an unrecognised header gives
        // this dialog and an empty map.
        if(mappingOfExpressionEntry.size()==0){
                error = "Wrong import file format";
                errorMes(error);
        }
        return mappingOfExpressionEntry;
    }

    private List readExName(){
         // Returns every field of the first line with more than 4 fields, identifier column
         // included; needs token from an earlier loadExFile.
         List experimentName = new ArrayList();
        if((typeExpressionFile.compareTo(".txt")==0)||
            (typeExpressionFile.compareTo(".csv")==0)||
            (typeExpressionFile.compareTo(".pvals")==0))
        {
            BufferedReader inExpress = null;
            String entry2 = "";
            try {
                inExpress = new BufferedReader(new FileReader(expressionFile));
            } catch (FileNotFoundException ex) {
                String message="No such an" + expressionFile + " File";
                errorMes(message);
            }
            try {
                while ((entry2 = inExpress.readLine())!=null)
                {
                    String elementsOfLine [] = null;
                    if((typeExpressionFile.compareTo(".txt")==0)||
                            (typeExpressionFile.compareTo(".pvals")==0)){
                            // Lines made only of separators split into zero fields and are passed
                            // over without being taken as header.
                            elementsOfLine = entry2.split(token);
                    }else{
                            elementsOfLine = entry2.split(token);

                    }
                //the first line with more than 4 fields is the header
                if ((elementsOfLine.length<=4)&&
                    (elementsOfLine.length>0)
                    )
                {
                    continue;
                }
                // Joining adds the separator before each name, so fields "Gene","c1" give
                // expNameLine "\tGene\tc1".
                if(elementsOfLine.length>0){
                    for(int ii = 0; ii<elementsOfLine.length;ii++){
                            String element = elementsOfLine[ii];
                            experimentName.add(element);
                    }

                    Iterator iExp = experimentName.iterator();

                    String expNames = "";
                    while (iExp.hasNext())
                    {
                        String name = (String) iExp.next();
                        expNames = expNames + token + name;
                    }
                    expNameLine = expNames;
                    break;
                    }
                }

            } catch (IOException ex) {
                String message = "IOException Can not open the"+ expressionFile+" file";
                errorMes(message);
            }

            try {
                inExpress.close();
            } catch (IOException ex) {
                String message = "IOException Can not close the"+ expressionFile+" file";
                errorMes(message);
            }
        }else if(typeExpressionFile.compareTo(".xls")==0)
        {
               // Names for Excel come from ExcelImport and are always joined with tab, matching
               // the tab token set by loadExFile.
               experimentName= ExcelImport.readExpName();
               Iterator iExp = experimentName.iterator();
                String expNames = "";
                while (iExp.hasNext())
                {
                    String name = (String) iExp.next();
                    expNames = expNames + "\t" + name;
                }
                expNameLine = expNames;

        }else{
            //wrong input file format
            String error = "1.Wrong import file format";
            // The same message with a "1." prefix lets this failure be told apart from
            // loadExFile's.
            errorMes(error);
        }
        return experimentName;
    }

    private void loadExpermentToCyNode(List experimentName, CyAttributes cyAttributes ,List hitCyNode){
        // Pairs node i with entry line i of hitOfEntryWithLocuNameList, so both lists must stay in
        // step.
        Iterator iCyNode = hitCyNode.iterator();
        int indexNode = 0;

        while (iCyNode.hasNext())
        {
            CyNode cnode = (CyNode) iCyNode.next();
            Iterator iExp = experimentName.iterator();
            String entryOfCyNode = (String)hitOfEntryWithLocuNameList.get(indexNode);
            String exData[] = entryOfCyNode.split(token);


            //because the first experiment name is gene name
            //we add the second
            int indexExp = 1;
            int jumpindex = 0;
            while (iExp.hasNext())
            {
                String exName = (String) iExp.next();
                // The first name is the identifier column, so with names [Gene, c1, c2] and entry
                // "g1\t0.5\t1.2", c1 gets 0.5 and c2 gets 1.2.
                if(jumpindex==0){
                    jumpindex++;
                    continue;
                }
                // Double.valueOf throws NumberFormatException on a non-numeric field, and a row
                // shorter than the name list throws ArrayIndexOutOfBoundsException.
                Double exDataValue = Double.valueOf(exData[indexExp]);
                cyAttributes.setAttribute(cnode.getIdentifier(),exName, exDataValue);
                indexExp++;
            }
            indexNode++;
        }
    }

    private void outputMappingResults(String importFileInformation,String typeOfImportFile,int numberHits,int experimentNameSize){
        // Builds the summary dialog text; importFileInformation adds a second description line
        // only when it is non-null.
        String result = "";
        if(importFileInformation!=null){
                result = "Description:    Loading " + typeOfImportFile + "\n" +
                          "                 " + importFileInformation + "\n";
        }else{
                result =   "Description:    Loading " + typeOfImportFile + "\n" ;
        }
                result = result +
                          "       Status:    Data from: ";


            result =  result + expressionFile.getName() + "\n";
        String hitEntity = "";
        // The hit label depends on exact match with "Gene Expression Data" or "Metabolomics Data";
        // other types get a generic label.
        if(typeOfImportFile.compareTo("Gene Expression Data")==0){
                hitEntity = "Hit Number of genes";
        }else if(typeOfImportFile.compareTo("Metabolomics Data")==0){
                hitEntity = "Hit Number of metabolites";
        }else{
                hitEntity = "Hit Number of hitEntities";
        }

        // Conditions exclude the first header field, so a header "Gene c1 c2 c3 c4" reports 4.
        result = result + "                  " + hitEntity + " = " + numberHits + "\n" +
                "                  Number of conditions = " + (experimentNameSize-1) + "\n";
        JOptionPane.showMessageDialog(Cytoscape.getDesktop(), result);
        // Fired after the dialog closes so views refresh with the attributes changed during the
        // load.
        Cytoscape.firePropertyChange(Cytoscape.ATTRIBUTES_CHANGED , null, null);
    }
    /**
     * Re-reads the header from the file on each call and overwrites expNameLine.
     */
    public List getExpName()
    {
        return readExName();
    }

    public List getHitCyNode() {
            return hitCyNodes;
    }

    public void writeFile(String writingEntry, String directory) {
    }

    public void errorMes(String errorMes)
    {
        // The dialog is modal, so processing waits until the user dismisses each message.
        System.out.println(errorMes);
        JOptionPane.showMessageDialog(Cytoscape.getDesktop(), errorMes);

    }

    public List getImportFileRec() {
        List fileRec = new ArrayList();
        // The data file name comes first, then the mapping file name.
        fileRec.add(expressionFileRec);
        fileRec.add(mappingFileRec);
        return fileRec;
    }



    /**
     * jbInit
     */
    private void jbInit() throws Exception
    {
    }
}
