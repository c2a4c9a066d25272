/*
 * Imports an expression or metabolomics data file and matches its rows to nodes of the current
 * Cytoscape network, either directly by a node attribute value or through a two-column mapping
 * file. loadExFile reads the data file into a map from row key to the rest of the row; while doing
 * so, getExConCount and getPotentialExpLine detect the header line and separator and set
 * startingLineIndex, countOfExConditions and token. readExName then rereads that header using
 * those fields, so it must run after loadExFile. Matches build hitOfEntryWithLocuNameList and
 * hitCyNodes in the same order, and these are joined with the rebuilt header into the text given
 * to OmicsDataset. In the mapping path, a node whose key maps to several rows gets one new linked
 * node per row, and those nodes are grouped.
 */
package ZenveDex;

import cytoscape.CyEdge;
import cytoscape.CyNetwork;
import cytoscape.CyNode;
import cytoscape.Cytoscape;
import cytoscape.data.CyAttributes;
import cytoscape.data.OmicsDataset;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class MapExData {
	/**
	 * Matched rows, each a key (node name or probe label) joined by token to the rest of its
	 * expression row; entry i belongs to node i of hitCyNodes. Nothing here clears it, so each
	 * load call appends to what earlier calls added.
	 */
	List hitOfEntryWithLocuNameList;
	
	/**
	 * Set to the bare file names by loadExFile and loadMappingFile; getImportFileRec reports these
	 * two fields.
	 */
	String expressionFileRec;
	String mappingFileRec;
	File expressionFile;
	File mappingFile;
	/**
	 * Filled by loadMappingFile: each value from either mapping column points to the sorted set of
	 * values paired with it.
	 */
	Map mappingfileMap;
	/**
	 * Name of the node attribute whose string value is compared with keys from the files.
	 */
	String mappingAttribute;
	/**
	 * Attribute name under which a matched probe label is stored on nodes; also tested for
	 * containing "Arabidopsis".
	 */
	String importSpecies;
	SampleGroupViewer groupViewer;
	/**
	 * Extension including the dot, e.g. "data.txt" gives ".txt"; it picks the reader in loadExFile
	 * and readExName. A name with no dot makes lastIndexOf return -1, and substring(-1) throws
	 * StringIndexOutOfBoundsException.
	 */
	String typeExpressionFile;
	String importFileInformation;
	String typeOfImportFile;
	List hitCyNodes;
	/**
	 * Header names, each preceded by token, so the string starts with the separator; rebuilt into
	 * the dataset header by both load methods.
	 */
	String expNameLine;
	OmicsDataset ex;
	/**
	 * Field separator: detected for text files, fixed to tab for .xls; used to split rows and to
	 * join hit entries.
	 */
	String token;
	/**
	 * Position of the header among the non-blank lines, as found by getExConCount.
	 */
	private int startingLineIndex = 0;
	private int countOfExConditions =0;
		
	/**
	 * Only stores the arguments and derives the extension; no file is read until a load method
	 * runs.
	 */
	public MapExData(String exRec, String mapRec, File expFile, File mapFile, String mapAttribute, 
						String species, String imFileInformation, String typeOfImFile) {
		hitOfEntryWithLocuNameList = new ArrayList();
		expressionFileRec = exRec;
		mappingFileRec = mapRec;
		expressionFile = expFile;
		mappingFile = mapFile;
		mappingfileMap=null;
		mappingAttribute = mapAttribute;
		importSpecies = species;
		groupViewer = new SampleGroupViewer();
		
		String nameExpressionFile = expressionFile.getName();
		int dotPosition = nameExpressionFile.lastIndexOf('.');
		typeExpressionFile = nameExpressionFile.substring(dotPosition);
		importFileInformation = imFileInformation;
		typeOfImportFile = typeOfImFile;
		hitCyNodes = null;
		expNameLine = "";
		ex = null;
		token= null;
	}
	
	public List getHitEntries() {
		return hitOfEntryWithLocuNameList;
	}
	
	public void reLayout() {
		return;
	}
	
	/**
	 * Runs the steps in a fixed order: read the data file (which sets token and
	 * startingLineIndex), read the header names (which needs both), reject a header name that
	 * equals an existing node attribute, load the mapping file, flag locus and "-RNA" node pairs,
	 * and match each node. Returns true only when at least one node was matched.
	 */
	public boolean loadExDataToCyto(boolean withMapping) throws IOException {
		CyNetwork network = Cytoscape.getCurrentNetwork();
		CyAttributes cyAttributes = Cytoscape.getNodeAttributes();	
		String attributesCheck[] = cyAttributes.getAttributeNames();
		
		Map mappingOfExpressionEntry = loadExFile(expressionFile);
		// readExFileEntry returns null when the file is missing or its layout can't be detected,
		// and an empty map when no row was stored.
		if(mappingOfExpressionEntry == null|| mappingOfExpressionEntry.size() == 0) {
				errorMes("Empty or Wrong format experiment file\nplease re-import experiment file");
				return false;
			}
		// The list includes the key column's own header, so later counts subtract one.
		List experimentName = readExName();
		int iii = 0;
		Iterator iEx = experimentName.iterator();
		while(iEx.hasNext()) {
			String expName = (String) iEx.next();
			// Exact string comparison: a header "t1" clashes only with an attribute named exactly
			// "t1".
			for(iii = 0;iii<attributesCheck.length; iii++) {
				if(expName.compareTo(attributesCheck[iii]) == 0) {
					errorMes("The data file you input will introduce duplicate attribute to current node attribute.\nIt is not allowed");
					return false;
				}
			}
		}
		
		mappingfileMap = loadMappingFile();
		if(mappingfileMap.size() == 0|| mappingfileMap == null) {
			errorMes("Empty or Wrong format mapping file\nplease re-import mapping file");
			return false;
		}
		
		// processMM returns null when any node lacks the mapping attribute, which stops the import
		// here.
		Map networkNodesMapbyExistanceOfRNASuffix = processMM();
		if(networkNodesMapbyExistanceOfRNASuffix == null|| networkNodesMapbyExistanceOfRNASuffix.size()==0) {
			errorMes("Oops!! Something Wrong\nplease re-import files");
			return false;
		}
		
		Iterator iNode = network.nodesIterator();
		int numberHits = 0;
		List hitCyNode = new ArrayList();
		while(iNode.hasNext()) {
			   CyNode node = (CyNode) iNode.next();
			   String oldNodeName = cyAttributes.getStringAttribute(node.getIdentifier(), mappingAttribute);
			   // Nodes typed "gene" or "polypeptide" never receive data; only the other nodes are
			   // matched.
			   String nodeType = cyAttributes.getStringAttribute(node.getIdentifier(), "nodeType");
			   if(nodeType != null&&( nodeType.compareTo("gene")==0|| nodeType.compareTo("polypeptide")==0))
				   continue;
			   String locusName = oldNodeName;
			   
			   // For the attribute "show", every "-RNA" is removed even if it is not a suffix;
			   // otherwise only names ending in "-RNA" are stripped. For example, "L1-RNA" becomes
			   // the locus "L1". processMM has already rejected networks in which a node lacks the
			   // attribute, so oldNodeName is non-null here.
			   if(mappingAttribute.compareTo("show")==0) {
				   locusName = oldNodeName.replace("-RNA", "");
			   }
			   if(oldNodeName.endsWith("-RNA"))
				   locusName = oldNodeName.replace("-RNA", "");
			   
			   // Because loadMappingFile also stores the reverse pairs, the node value may appear
			   // in either column of the mapping file.
			   Set hitProbeGeneSet = (Set) mappingfileMap.get(locusName);
			   if(hitProbeGeneSet==null)
				   continue;

			   Iterator hitProbeGeneSetI = hitProbeGeneSet.iterator();
			   CyGroup newGroup = null;
			   List groupNodes = new ArrayList();
			   groupNodes.add(node);
			   
			   Map hitProbeGenesMap = new HashMap();
			   // Keeps only the mapped probes that have a row in the data file, mapping each probe
			   // label to its row remainder.
			   while(hitProbeGeneSetI.hasNext()) {
				   String hitProbeGene =(String) hitProbeGeneSetI.next();
				   String hitOfLine = (String) mappingOfExpressionEntry.get(hitProbeGene);
				   if(hitOfLine==null) {
					   continue;
				   }
				   hitProbeGenesMap.put(hitProbeGene, hitOfLine);
			   }
			   
			   // There are three cases: no row, so the node is skipped; exactly one row; or
			   // several rows, where one new node is made per row.
			   if(hitProbeGenesMap.size()<=0) {
				   continue;
			   }else if(hitProbeGenesMap.size()==1) {
				   Set singleHitGene = hitProbeGenesMap.entrySet();
				   Iterator i = singleHitGene.iterator();
				   while(i.hasNext()) {
					   Map.Entry theHitGene = (Map.Entry)i.next();
					   String pLabel = (String) theHitGene.getKey();
					   
					   // The probe label is written to the original node in both the Arabidopsis
					   // and the other species path.
					   cyAttributes.setAttribute(node.getIdentifier(), importSpecies, pLabel);
					   
					   numberHits++;
					   if(importSpecies.contains("Arabidopsis")==false) {
						   
						   // The new node's id is the original id with "1" appended, e.g. "N"
						   // gives "N1"; the create flag makes getCyNode build the node if it
						   // doesn't exist.
						   CyNode newHitNode = Cytoscape.getCyNode(node.getIdentifier()+1, true);
						   String attributes[] = cyAttributes.getAttributeNames();
						   // Copies string attributes only, apart from the species and mapping
						   // attributes. The mapping attribute gets locus_probe_M_1: for locus
						   // "L1" and probe "P9" that is "L1_P9_M_1".
						   for(int ii =0; ii<attributes.length;ii++) {
							   Byte attType = cyAttributes.getType(attributes[ii]);
							   String value = "";
							   if(attType.compareTo(CyAttributes.TYPE_STRING)==0) {
								   value = cyAttributes.getStringAttribute(node.getIdentifier(), attributes[ii]);
								   if(attributes[ii].compareTo(importSpecies)!=0&&value!=null
										   &&attributes[ii].compareTo(mappingAttribute)!=0) {
									   cyAttributes.setAttribute(newHitNode.getIdentifier(), attributes[ii],value);
								   }
								   if(attributes[ii].compareTo(mappingAttribute)==0) {
									   cyAttributes.setAttribute(newHitNode.getIdentifier(), attributes[ii],locusName+"_"+pLabel+"_M"+"_"+1);
								   }
							   }
						   }
						   cyAttributes.setAttribute(newHitNode.getIdentifier(), importSpecies, pLabel);
						   // A directed edge of type "Multiple_Mapping" links the new node back to
						   // the node it was derived from.
						   CyEdge newCyEdge = Cytoscape.getCyEdge(newHitNode, node, "interaction", "Multiple_Mapping", true, true);
						   network.addEdge(newCyEdge);
						   hitCyNode.add(newHitNode);
						   // The entry is keyed by the probe label, so the dataset row names the
						   // probe rather than the locus.
						   hitOfEntryWithLocuNameList.add(pLabel+token+theHitGene.getValue());
					   }else {
						   // for Arabidopsis, the existing node itself carries the hit
						   hitCyNode.add(node);
						   hitOfEntryWithLocuNameList.add(oldNodeName+token+theHitGene.getValue());
					   }
				   }
				   
				   
			   }else {
				   Set multiHitGene = hitProbeGenesMap.entrySet();
				   int indexOfNewNode = 1;
				   // The flag from processMM is "1" when both a bare locus node and its "-RNA"
				   // node exist; a missing key is treated as "0".
				   String RNA1 = (String) networkNodesMapbyExistanceOfRNASuffix.get(locusName);
				   if(RNA1==null)
					   RNA1 = "0";
				   // With nodes "L1" and "L1-RNA", the bare "L1" node (name unchanged by
				   // stripping) is skipped, so the rows are attached once, through "L1-RNA".
				   if(RNA1.compareTo("1")==0&&locusName.compareTo(oldNodeName)==0)
					   continue;
				   
				   Iterator i = multiHitGene.iterator();

				   while(i.hasNext()) {
					   Map.Entry theHitGene = (Map.Entry)i.next();
					   
					   String pLabel = (String) theHitGene.getKey();
					   // Ids are the original id plus 1, 2, and so on, e.g. "N1" and "N2" for node
					   // "N", and the index also numbers the mapping attribute value.
					   CyNode newHitNode = Cytoscape.getCyNode(node.getIdentifier()+indexOfNewNode, true);
					   String attributes[] = cyAttributes.getAttributeNames();
					   for(int ii =0; ii<attributes.length;ii++) {
						   Byte attType = cyAttributes.getType(attributes[ii]);
						   String value = "";
						   if(attType.compareTo(CyAttributes.TYPE_STRING)==0) {
							   value = cyAttributes.getStringAttribute(node.getIdentifier(), attributes[ii]);
							   if(attributes[ii].compareTo(importSpecies)!=0&&value!=null
									   &&attributes[ii].compareTo(mappingAttribute)!=0) {
								   cyAttributes.setAttribute(newHitNode.getIdentifier(), attributes[ii],value);
							   }
							   if(attributes[ii].compareTo(mappingAttribute)==0) {
								   cyAttributes.setAttribute(newHitNode.getIdentifier(), attributes[ii],locusName+"_"+pLabel+"_M"+"_"+indexOfNewNode);
							   }
						   }
					   }

					   CyEdge newCyEdge = Cytoscape.getCyEdge(newHitNode, node, "interaction", "Multiple_Mapping", true, true);
					   network.addNode(newHitNode);
					   network.addEdge(newCyEdge);
					   
					   hitCyNode.add(newHitNode);
					   cyAttributes.setAttribute(newHitNode.getIdentifier(), importSpecies, pLabel);
					   hitOfEntryWithLocuNameList.add(pLabel+token+theHitGene.getValue());
					    
					   numberHits++;
					   // The group members are the original node plus every new node from this
					   // branch.
					   groupNodes.add(newHitNode);
					   
					   indexOfNewNode++;
				   }
			   }
			   
			   // More than two members arise only in the several-rows branch, since the single-row
			   // branch never adds to groupNodes. The group is named after the locus.
			   if(groupNodes.size()>2) {
				   newGroup = CyGroupManager.createGroup(locusName,groupNodes, groupViewer.getViewerName());
			     }
			   
			   // Registering the group with the viewer is what later lets getHomologPanel return a
			   // panel.
			   if(newGroup!=null) {
				   groupViewer.groupCreated(newGroup);  
				}  
		 }
		
		 if(CyGroupManager.getGroupList(groupViewer)==null) {
		 }
		hitCyNodes = hitCyNode;
		StringBuffer sb = new StringBuffer();
		String lineSep = System.getProperty("line.separator");
		
		// StringTokenizer here splits on whitespace, not on token. Since readExName strips spaces
		// from names, a tab-joined header splits back into its names. An empty header makes
		// nextToken throw NoSuchElementException.
		StringTokenizer headerTok = new StringTokenizer(expNameLine); 
		int tokens = headerTok.countTokens();
		String exline = headerTok.nextToken(); 
		for (int i=1; i<tokens; i++) { 
			String a = headerTok.nextToken();
			// regionMatches needs both strings to have three characters. For names "cond1" and
			// "cond2", "con" matches, so the header becomes "ex", token, "cond1", token, "cond2".
			// For names "id" and "s1", it doesn't match, and the result is "id", token, "s1".
			if(exline.regionMatches(0, a, 0, 3))
				exline = "ex"+token+exline+token+a;
			else
				exline = exline+token+a;
		}
		sb.append(exline+lineSep);
		
		// After the header, each hit entry becomes one line of the dataset text, in the same order
		// as hitCyNodes.
		Iterator he = hitOfEntryWithLocuNameList.iterator();
		List hitEntry = new ArrayList();
		while(he.hasNext()) {
			String hit = (String) he.next();
			hitEntry.add(hit);
			sb.append(hit+lineSep);
		}
		
		// Node ids are collected in the same order as the text rows, so row i belongs to id i.
		List hitCyNodeID = new ArrayList();
		Iterator he1 = hitCyNodes.iterator();
		while(he1.hasNext()) {
			CyNode node = (CyNode) he1.next();
			String ID = node.getIdentifier();
			hitCyNodeID.add(ID);
		}
		
		// An IOException from the OmicsDataset constructor leaves this method through its throws
		// clause, after groups and nodes have already been added.
		ex = new OmicsDataset(expressionFile.getName(), hitCyNodeID, sb.toString());
		
		// The summary dialog is shown even when nothing matched.
		outputMappingResults(importFileInformation,typeOfImportFile, numberHits ,experimentName.size());
		
	     if(hitCyNodes.size()>0) {
	    	return true;
	     }else
	    	return false;
	}
	
	public OmicsDataset getOEData() {
		return ex;
	}

	/**
	 * Every failure throws IllegalArgumentException: a missing file, a write-protected file, a
	 * non-empty directory, or a failed delete. So whenever the method returns, it returns true.
	 */
	public boolean deleteFile(String ff) {
		// A File object to represent the filename
		File f = new File(ff);
       
		// Make sure the file or directory exists and isn't write protected
		if (!f.exists())
			throw new IllegalArgumentException(
					"Delete: no such file or directory: " + ff);

		if (!f.canWrite())
			throw new IllegalArgumentException("Delete: write protected: "
					+ ff);

		// If it is a directory, make sure it is empty
		if (f.isDirectory()) {
			String[] files = f.list();
			if (files.length > 0)
				throw new IllegalArgumentException(
						"Delete: directory not empty: " + ff);
		}

		// Attempt to delete it
		System.out.println(f);
		boolean success = f.delete();

		if (!success)
			throw new IllegalArgumentException("Delete: deletion failed");

		return success;

	}
	/**
	 * Opens the file at the path given in directory in append mode and writes each line of
	 * writingEntry with println, so line endings become the platform separator.
	 * FileNotFoundException is caught first because it is a subclass of IOException.
	 */
	public void outputFile(String writingEntry, String directory) {

		try {
			
			PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(directory, true)));// append to the existing content
			BufferedReader in = new BufferedReader(new StringReader(writingEntry));
			String entry="";
			while((entry = in.readLine()) !=null){
				out.println(entry);
			}
			in.close();
			out.close();
		} catch (FileNotFoundException exp) {
			String message="No such writing File";
			errorMes(message);
		} catch (IOException exp) {
			String message="IOException can not close the writing file";
			errorMes(message);
		}
		
	}

	public void writeFile(String writingEntry, String directory) {
		
		
	}
	/**
	 * Returns null until at least one group has been registered with groupViewer.
	 */
	public JPanel getHomologPanel() {
		if(CyGroupManager.getGroupList(groupViewer)!=null) {
			return groupViewer.getGroupPanel();
		}
		return null;
	}
	
	/**
	 * Matches nodes directly, with no mapping file: each matched node carries its own row, and no
	 * nodes, edges or groups are created. An IOException while building OmicsDataset is only
	 * printed; ex then keeps its earlier value, null on a first call, yet the method still returns
	 * true.
	 */
	public boolean loadExDataToCyto() {
		CyNetwork network = Cytoscape.getCurrentNetwork();
		CyAttributes cyAttributes = Cytoscape.getNodeAttributes();	
		String attributes[] = cyAttributes.getAttributeNames();
		
		Map mappingOfExpressionEntry = loadExFile(expressionFile);
		if(mappingOfExpressionEntry == null||mappingOfExpressionEntry.size() == 0) {
				errorMes("Empty or Wrong format experiment file\nplease re-import experiment file");
				return false;
		}
		
		List experimentName = readExName();
		int i = 0;
		Iterator iEx = experimentName.iterator();
		while(iEx.hasNext()) {
			String expName = (String) iEx.next();
			for(i = 0;i<attributes.length; i++) {
				if(expName.compareTo(attributes[i]) == 0) {
					errorMes("The data file you input will introduce duplicate attribute to current node attribute.\nIt is not allowed");
					return false;
				}
			}
		}
		
		Iterator iNode = network.nodesIterator();
		List hitCyNode = new ArrayList();
		int numberHits = 0;
		while(iNode.hasNext()) {
			   CyNode node = (CyNode) iNode.next();
			   String oldNodeName = cyAttributes.getStringAttribute(node.getIdentifier(), mappingAttribute);
			       // The file keys are trimmed non-null strings, so a node without the attribute
			       // gets null here and is skipped just below.
			       Object hitOfLine = mappingOfExpressionEntry.get(oldNodeName);
			       if(hitOfLine==null) {
			       if(oldNodeName == null) {
			    	   continue;
			       }
			    	   
			       // retry with lower case, then without spaces, then by partial match
			       String oldNodeNameLower = oldNodeName.toLowerCase(); 
			       // The file keys are not lower-cased when loaded, so this retry only finds keys
			       // that are already lower-case in the file, e.g. node "Glucose" matching key
			       // "glucose".
			       hitOfLine = mappingOfExpressionEntry.get(oldNodeNameLower);
			       
			       if(hitOfLine == null) {
			    	   String oldNodeNameLowerWOSpace = oldNodeNameLower.replace(" ", "");
			    	   // For example, "L Alanine" becomes "lalanine".
			    	   hitOfLine = mappingOfExpressionEntry.get(oldNodeNameLowerWOSpace);
			    	   if(hitOfLine == null) {
			    		   hitOfLine = metaboliteMatch(oldNodeName, mappingOfExpressionEntry);
			    		   if(hitOfLine==null) {
			    			   continue;
			    		   }else {
			    			   // Every branch stores the node's own name as the entry key, not the
			    			   // file key that matched.
			    			   String hitOfEntryWithLocuName = oldNodeName+token+hitOfLine;
			    			   hitOfEntryWithLocuNameList.add(hitOfEntryWithLocuName);
			    			   hitCyNode.add(node);
			    			   numberHits++;
			    		   }
			    	   }else{
			    		   String hitOfEntryWithLocuName = oldNodeName+token+hitOfLine;
			    		   hitOfEntryWithLocuNameList.add(hitOfEntryWithLocuName);
							hitCyNode.add(node);
							numberHits++;
					   }
			       } else {
			    	   String hitOfEntryWithLocuName = oldNodeName+token+hitOfLine;
					   hitOfEntryWithLocuNameList.add(hitOfEntryWithLocuName);
					   hitCyNode.add(node);
					   numberHits++;
				   }
			       }else {
			    	   String hitOfEntryWithLocuName = oldNodeName+token+hitOfLine;
					   hitOfEntryWithLocuNameList.add(hitOfEntryWithLocuName);
					   hitCyNode.add(node);
					   numberHits++;
			       }
		      }

		hitCyNodes = hitCyNode;
		// The summary is shown before checking for hits, so a run with zero hits still reports its
		// counts.
		outputMappingResults(importFileInformation,typeOfImportFile, numberHits, experimentName.size());
		
		if(hitCyNodes.size()>0) {
			StringBuffer sb = new StringBuffer();
			String lineSep = System.getProperty("line.separator");
			
			StringTokenizer headerTok = new StringTokenizer(expNameLine); 
			int tokens = headerTok.countTokens();
			String exline = headerTok.nextToken(); 
			for (int ii=1; ii<tokens; ii++) { 
				String a = headerTok.nextToken();
				if(exline.regionMatches(0, a, 0, 3))
					exline = "ex"+token+exline+token+a;
				else
					exline = exline+token+a;
			}
			sb.append(exline+lineSep);
			
			Iterator he = hitOfEntryWithLocuNameList.iterator();
			while(he.hasNext()) {
				String hit = (String) he.next();
				sb.append(hit+lineSep);
			}
			
		    List hitCyNodeID = new ArrayList();
			Iterator he1 = hitCyNodes.iterator();
			while(he1.hasNext()) {
				CyNode node = (CyNode) he1.next();
				String ID = node.getIdentifier();
				hitCyNodeID.add(ID);
			}
			
			try {
				// The header and rows are assembled exactly as in the mapping version of this
				// method.
				ex = new OmicsDataset(expressionFile.getName(), hitCyNodeID, sb.toString());
			} catch (IOException exp) {
				System.out.println("Fail to create OmicsExpression object due to I/O error"+exp.toString());
			}
			
			return true;
	    }else
			return false;
	}
	
	/**
	 * Returns the row of the first key that contains every space-separated word of target,
	 * case-sensitively. For example, "Citric acid" matches a key "Citric acid (mM)". Iteration
	 * follows HashMap order, so when several keys qualify, which row wins is unspecified. Empty
	 * words from double spaces match any key.
	 */
	private String metaboliteMatch(String target, Map mappingOfExpressionEntry) {
		Set keySet = mappingOfExpressionEntry.keySet();
		String[] subMeta = target.split(" ");
		for(Object key: keySet) {
			String Key = (String)key;
			int hitSub = 0;
			for(String sub : subMeta) {
				if(Key.contains(sub)) {
					hitSub++;
				}
			}
			if(hitSub==subMeta.length) {
				Object hitline = mappingOfExpressionEntry.get(Key);
				return (String)hitline;
			}
		}
		return null;
	}

	/**
	 * Maps each node value to "0" or "1", where "1" marks a bare locus that also has a "-RNA"
	 * node. The first pass collects all values so the second can test for the bare locus.
	 * Non-suffixed names are put only when absent, so a "1" set earlier is never reset to "0".
	 * With nodes "L1" and "L1-RNA", either order yields L1 to "1" and L1-RNA to "0". The method
	 * shows an error and returns null at the first node lacking the attribute.
	 */
	public Map processMM() {
		CyNetwork network =Cytoscape.getCurrentNetwork();
   	    CyAttributes cyAttributes = Cytoscape.getNodeAttributes();
   	    
   	    Iterator iiNode = network.nodesIterator();
	    List networkNodes = new ArrayList();
	    Map networkNodesMapbyExistanceOfRNASuffix = new HashMap();
	    List showValueList = new ArrayList();
	    
   	    while(iiNode.hasNext()) {
			   CyNode node = (CyNode) iiNode.next();
			   networkNodes.add(node);
			   String oldNodeName = cyAttributes.getStringAttribute(node.getIdentifier(), mappingAttribute);
			   showValueList.add(oldNodeName);
	       }
   	    
   	    iiNode = network.nodesIterator();
	    while(iiNode.hasNext()) {
	    	   CyNode node = (CyNode) iiNode.next();
			   String oldNodeName = cyAttributes.getStringAttribute(node.getIdentifier(), mappingAttribute);
			   if(oldNodeName == null) {
				   errorMes("Please Input an Valid Mapping Attribute");
				   return null;
			   }
			   if(oldNodeName.endsWith("-RNA")) {
				   networkNodesMapbyExistanceOfRNASuffix.put(oldNodeName, "0");
				   
				   String locusName = oldNodeName.replace("-RNA", "");
				   if(showValueList.contains(locusName)) {
					   if(networkNodesMapbyExistanceOfRNASuffix.containsKey(locusName))
						   networkNodesMapbyExistanceOfRNASuffix.remove(locusName);
					   networkNodesMapbyExistanceOfRNASuffix.put(locusName, "1");
				   }
			   }else {
				   if(!networkNodesMapbyExistanceOfRNASuffix.containsKey(oldNodeName))
		    		   networkNodesMapbyExistanceOfRNASuffix.put(oldNodeName, "0");
			   }
			   
			   
	    }
		
	    return networkNodesMapbyExistanceOfRNASuffix;
	}
	
	/**
	 * Each line gives one pair, stored in both directions in sorted, duplicate-free TreeSets. For
	 * example, "P1\tL1" gives P1 to {L1} and L1 to {P1}; a later "P2\tL1" makes L1 map to {P1,
	 * P2}. A missing file yields an empty map, and a read error keeps the pairs read so far.
	 */
	public Map loadMappingFile() {
		
		mappingFileRec = mappingFile.getName();
		
		Map mappingFileMap = new HashMap();
		
		BufferedReader inMapping = null;
		try {
			inMapping = new BufferedReader(new FileReader(mappingFile));
		} catch (FileNotFoundException exp) {
			String message="No such a mapping File";
			errorMes(message);
			return mappingFileMap;
		}
		
			
		String entryMappingFile = "";
    	try {
				while((entryMappingFile = inMapping.readLine()) !=null){
					// A line that gives fewer than two fields after the tab split or the space
					// fallback, a blank line too, is skipped. Extra columns are ignored.
					String[] entryMap = entryMappingFile.split("\t");
					if(entryMap.length<2)
						entryMap = entryMappingFile.split(" ");
					if(entryMap.length<2)
						continue;
					
					// one key to multiple values, e.g.,one Probe Gene to multiple gene name 
					Set mappingValues0 =(Set) mappingFileMap.get(entryMap[0].trim());
					if(mappingValues0==null)
						mappingValues0 = new TreeSet();
					
					mappingValues0.add(entryMap[1].trim());
					
					mappingFileMap.put(entryMap[0].trim(), mappingValues0);
					
					// add reverse mapping pair
					Set mappingValues1 =(Set) mappingFileMap.get(entryMap[1].trim());
					if(mappingValues1==null)
						mappingValues1 = new TreeSet();
					mappingValues1.add(entryMap[0].trim());
					mappingFileMap.put(entryMap[1].trim(), mappingValues1);
		    	}
		    } catch (IOException ex1) {
				String message="IOException Can not open the mapping file";
				errorMes(message);
			}
		try {
				inMapping.close();
		} catch (IOException ex2) {
				String message="IOException Can not close the mapping file";
				errorMes(message);
		}
		
		return mappingFileMap;
	}
	
	/**
	 * An unknown extension reports an error and returns an empty map, which callers treat as a
	 * failed import. For .xls, token is fixed to tab here; for text types, the separator passed on
	 * only seeds detection and is replaced by the one getExConCount finds.
	 */
	public Map loadExFile(File expressionFile){
		Map mappingOfExpressionEntry = new HashMap();
		expressionFileRec = expressionFile.getName();
		
		if(typeExpressionFile.compareTo(".xls")==0) {
			mappingOfExpressionEntry =  ExcelImport.readSheet(ExcelImport.getSheet(expressionFile.getAbsolutePath(),0,Cytoscape.getDesktop()),Cytoscape.getDesktop());
			token = "\t";
		}else if(typeExpressionFile.compareTo(".txt")==0) {
			mappingOfExpressionEntry =readExFileEntry(expressionFile,"\t");
		}else if(typeExpressionFile.compareTo(".csv")==0) {
			mappingOfExpressionEntry =readExFileEntry(expressionFile, ",");
		}else if(typeExpressionFile.compareTo(".pvals")==0)
		{
			mappingOfExpressionEntry =readExFileEntry(expressionFile, "\t");
		}else {
			String error="Wrong import file format";
			errorMes(error);
		}
		
		return mappingOfExpressionEntry;
	}
	
	/**
	 * Detection first samples 16 non-blank lines, then 31, then 51, taking the first result that
	 * succeeds. Rows are read from the header line onward, so the header itself is also stored,
	 * keyed by its first field. A later row with a duplicate key replaces the earlier one.
	 */
	public Map readExFileEntry(File expressionFile, String split) {
		int countsOfExpCondition = 0;
		int exCondLine = 0;
		BufferedReader inExpression = null;
		Map mappingOfExpressionEntry = new HashMap();
		String entryMappingFile = "";
		try {
			inExpression = new BufferedReader(new FileReader(expressionFile));
		} catch (FileNotFoundException exp) {
			String message="No such an " + expressionFile +" File";
			errorMes(message);
			return null;
		}
		
		entryMappingFile = "";
		List exCountInfo = getExConCount(expressionFile,split,15);
		if(exCountInfo==null) {
			exCountInfo = getExConCount(expressionFile,split,30);
		}
	    if(exCountInfo==null) {
	    	exCountInfo = getExConCount(expressionFile,split,50);
		}
	    if(exCountInfo == null) {
	    	errorMes("Imported Experiment File have incompatiable format, Can not be read properly");
	    	try {
	    		inExpression.close();
	    	} catch (IOException ex4) {
	    	}
	    	return null;
	    }
	    Integer ic = (Integer)exCountInfo.get(0);
	    countsOfExpCondition = ic;
	    countOfExConditions = countsOfExpCondition; // experiment condition count
	    
	    ic = (Integer)exCountInfo.get(1);
	    exCondLine = ic;
		startingLineIndex = exCondLine;
		
	    token = (String)exCountInfo.get(2);
		try {
				int i =0;
				while((entryMappingFile = inExpression.readLine()) !=null){
					// Blank lines are not counted, matching how getExConCount indexed the header
					// line.
					if(entryMappingFile.trim().length()==0)
						continue;
					// skip header of the experiment data
					if(i!= exCondLine) {
					    i++;
					    continue;
					}
					
					String[] elementsOfExpressionEntry = entryMappingFile.split(token);
					String newS = "";
					// split drops trailing empty cells, so they count as missing. With a 4-field
					// header, "g1\t2.5" becomes "g1\t2.5\t0\t0".
					if(elementsOfExpressionEntry.length<countsOfExpCondition) {
						List<String> newEOFList= new ArrayList<String>();
						newEOFList.addAll(Arrays.asList(elementsOfExpressionEntry));
						int CountOfZeros = countsOfExpCondition-elementsOfExpressionEntry.length;
						for(int ii = 0; ii<CountOfZeros;ii++) {
							newEOFList.add(Integer.toString(0));
						}
						for(String d:newEOFList) {
							newS = newS+d+token;
						}
						elementsOfExpressionEntry=newS.split(token);
						
					}
					newS="";
					// Empty cells inside the row become "0", e.g. "g1\t\t3" gives "g1\t0\t3". Each
					// cell is followed by token when rejoined.
					for(int iii=0;iii<elementsOfExpressionEntry.length;iii++) {
						String dd= elementsOfExpressionEntry[iii];
						if(dd.equals("") || dd ==null || dd.trim().length()==0) {
							elementsOfExpressionEntry[iii]=Integer.toString(0);
						}
						
						newS = newS+elementsOfExpressionEntry[iii]+token;
					}
					// Splits at the first separator into key and remainder. The remainder keeps a
					// trailing separator, which trim removes only when the separator is tab or
					// space.
					elementsOfExpressionEntry = newS.split(token, 2);
					if(elementsOfExpressionEntry.length < 2) {
						elementsOfExpressionEntry = newS.split(" ", 2);
					}
					mappingOfExpressionEntry.put(elementsOfExpressionEntry[0].trim(), elementsOfExpressionEntry[1].trim());
		    	}
		    } catch (IOException ex3) {
				String message="IOException Can not open the "+expressionFile+" file";
				errorMes(message);
			}
		try {
				inExpression.close();
		} catch (IOException ex4) {
				String message="IOException Can not close the "+expressionFile+" file";
				errorMes(message);
		}
		
		String error= "";
		if(mappingOfExpressionEntry.size()==0){
			error="Wrong import file format";
			errorMes(error);
		}
		
		
		return mappingOfExpressionEntry;
	}
	
	/**
	 * Returns [header field count, header index, separator] or null. The separator with the
	 * largest total field count over the sampled lines wins, and ties go to space. For three lines
	 * "a\tb\tc", the totals are tab 9, space 3 and comma 3, so tab is chosen. Up to three header
	 * candidates are tried, each searching after the previous one, and the first with at least 5
	 * later lines of the same width is accepted.
	 */
	private List getExConCount(File expressionFile, String split, int endLine) {
		List countInfo = new ArrayList();
		List<String> entries = new ArrayList<String>();
		BufferedReader inExpression = null;
		try {
			inExpression = new BufferedReader(new FileReader(expressionFile));
		} catch (FileNotFoundException exp) {
			String message="No such an " + expressionFile +" File";
			errorMes(message);
		}
		
		String entry = "";
		try {
				int i =0;
				// i counts the non-blank lines kept, so up to endLine+1 lines are sampled.
				while(((entry = inExpression.readLine()) !=null)&&i<=endLine){
					if(entry.trim().length()==0)
						continue;
					i++;
					entries.add(entry);
				 }
			    } catch (IOException ex1) {
					String message="IOException Can not open the "+expressionFile+" file";
					errorMes(message);
				}
			try {
					inExpression.close();
			    } catch (IOException ex2) {
					String message="IOException Can not close the "+expressionFile+" file";
					errorMes(message);
				}
		
			// a file without a non-blank line has no header
			if(entries.isEmpty())
				return null;
			// pick the separator that splits the sampled lines into the most fields
			int splitT =0;
			int splitSpace =0;
			int splitComma =0;
			for(String s:entries) {
				splitT+=(s.split("\t").length);
				splitSpace+=(s.split(" ").length);
				splitComma+=(s.split(",").length);
			}
			if(splitT>splitComma) {
				if(splitT>splitSpace) {
					split= "\t";
				}else split =" ";
			}else {
				if(splitComma>splitSpace) {
					split=",";
				}else split =" ";
			}
			int[] ExCountInfo = getPotentialExpLine(0,-1,entries, split);
			if(ExCountInfo[2]>=5) {
				countInfo.add(ExCountInfo[0]);
	            countInfo.add(ExCountInfo[1]);
	            countInfo.add(split);
			}else {			 
				int[] ExCountInfo2 = getPotentialExpLine(0,ExCountInfo[1],entries, split);
				if(ExCountInfo2[2]>=5) {
					countInfo.add(ExCountInfo2[0]);
		            countInfo.add(ExCountInfo2[1]);
		            countInfo.add(split);
				}else {				
					int[] ExCountInfo3 = getPotentialExpLine(0,ExCountInfo2[1],entries, split);
					if(ExCountInfo3[2]<5) {
						return null;
					}else {
						countInfo.add(ExCountInfo3[0]);
			            countInfo.add(ExCountInfo3[1]);
			            countInfo.add(split);
					}
				}
			}
           return countInfo;
	}
	
	/**
	 * Picks the first widest line after startingIndex, counting fields with split(-1) so trailing
	 * empty cells count. It then counts the later lines of exactly that width. For example, a
	 * title line, a header "id\ts1\ts2" and six 3-field rows give index 1 with 6 repeats. The
	 * reported field count uses a plain split, so "id\ts1\t" is matched as width 3 but reported as
	 * 2. If no line follows startingIndex, that same index comes back.
	 */
	private int[] getPotentialExpLine(int countsOfExpCondition, int startingIndex, List<String> entries,String split) {
		int reOccurC = 0;
	    int[] ExCountInfo = {0,0,0};
		for(int i = startingIndex+1; i<entries.size();i++) {
			 String [] ss = entries.get(i).split(split,-1);
			 if(countsOfExpCondition<ss.length) {
				 countsOfExpCondition = ss.length;
				 startingIndex = i;
			 }
		 }
		for(int ii = startingIndex+1; ii<entries.size();ii++) {
			 String [] ss = entries.get(ii).split(split,-1);
			 if(countsOfExpCondition==ss.length&&ss.length!=0) {
				 reOccurC++;
			 }
		 }
		String exLine = entries.get(startingIndex);
		ExCountInfo[0] = exLine.split(split).length;
		ExCountInfo[1] = startingIndex;
		ExCountInfo[2] = reOccurC;
		
		return ExCountInfo;
	}
	
	/**
	 * Must follow loadExFile, because token and startingLineIndex come from it. For text files, it
	 * rereads the file, skips to the header line, trims each name and removes its spaces, and
	 * rebuilds expNameLine. For .xls, names come from ExcelImport joined by tabs. An unknown type
	 * gives an error and an empty list.
	 */
	public List readExName() {
		List experimentName = new ArrayList();
		
		if(typeExpressionFile.compareTo(".txt")==0||typeExpressionFile.compareTo(".csv")==0
				||
		   typeExpressionFile.compareTo(".pvals")==0) {
			BufferedReader inExpress=null;  
			String entry2 = "";
			try {
				inExpress = new BufferedReader(new FileReader(expressionFile));
			} catch (FileNotFoundException ex5) {
				String message="No such an"+expressionFile+" File";
				errorMes(message);
			}
			
			try {
					int startI = 0;
					while((entry2 = inExpress.readLine()) !=null){
						if(entry2.trim().length()==0)
							continue;
						// skip header of the experiment data
						if(startI!=startingLineIndex) {
						    startI++;
							continue;
						}
					
						String[] elementsOfLine = entry2.split(token);
						String element="";
					    for(int ii=0;ii<elementsOfLine.length;ii++) {
					    	 element = elementsOfLine[ii];
					    	 element=element.trim();
							 element = element.replace(" ", "");
					    	 experimentName.add(element);
					    }
					   
						
				    	Iterator iExp = experimentName.iterator();
						String expNames = "";
						while (iExp.hasNext())
						 {
							String name = (String) iExp.next();
							expNames = expNames +token+name;
						 }
						expNameLine = expNames;
						break;
			    	}
			    } catch (IOException ex6) {
					String message="IOException Can not open the"+expressionFile+" file";
					errorMes(message);
				}
			
			try {
					inExpress.close();
			} catch (IOException ex7) {
					String message="IOException Can not close the"+expressionFile+" file";
					errorMes(message);
			}
		}else if(typeExpressionFile.compareTo(".xls")==0) {
			experimentName = ExcelImport.readExpName();
	    	
	    	Iterator iExp = experimentName.iterator();
			String expNames = "";
			while (iExp.hasNext())
			 {
				String name = (String) iExp.next();
				expNames = expNames +"\t"+name;
			 }
			expNameLine = expNames;
		}
		else {
			String error="1.Wrong import file format";
			errorMes(error);
		}
		
		return experimentName;
	}
	
	/**
	 * Pairs the i-th node with the i-th hit entry, so hitCyNode must be in the order of
	 * hitOfEntryWithLocuNameList, as getHitCyNode provides. The first name (the key column) is
	 * skipped, and field k is stored as a Double under name k. With names [id, s1, s2] and entry
	 * "g1\t2.5\t0", s1 is 2.5 and s2 is 0.0. A non-numeric field throws NumberFormatException, and
	 * too few fields throw ArrayIndexOutOfBoundsException.
	 */
	public void loadExpermentToCyNode(List experimentName, CyAttributes cyAttributes, List hitCyNode) {
		
		Iterator iCyNode = hitCyNode.iterator();
	       int indexNode = 0;
	       while(iCyNode.hasNext()) {
	    	      CyNode cnode = (CyNode) iCyNode.next();
	    	      Iterator iExp = experimentName.iterator();
	    	      String entryOfCyNode = (String) hitOfEntryWithLocuNameList.get(indexNode);
	    	      String[] exData = entryOfCyNode.split(token);
	    	      int indexExp = 1;
	    	      int jumpindex = 0;
	    	       while(iExp.hasNext()) {
	    	    	   String exName = (String) iExp.next();
	    	    	   if(jumpindex==0) {
	    	    		   jumpindex++;
	    	    		   continue;
	    	    	   }
	    	    	   Double exDataValue = Double.valueOf(exData[indexExp]);
	    	    	   cyAttributes.setAttribute(cnode.getIdentifier(), exName, exDataValue);	
	    	    	   indexExp++;
	    	       }
	    	       indexNode++;     
		   }
	}
	
	/**
	 * The condition count subtracts the key column's header, so 4 names report 3 conditions. After
	 * the dialog, ATTRIBUTES_CHANGED is fired with null values.
	 */
	public void outputMappingResults(String importFileInformation, String typeOfImportFile, int numberHits , int experimentNameSize) {
		String result = "";
		
            if (importFileInformation != null )
            {
                result = "Description:    Loading " + typeOfImportFile + "\n" +
                         "                 " + importFileInformation + "\n";
            }
            else
            {
                result = "Description:    Loading " + typeOfImportFile + "\n";
            }
            result += "       Status:    Data from: ";
            result += expressionFile.getName() + "\n";
            
            String hitEntity = "";
            if(typeOfImportFile.compareTo("Gene Expression Data")==0) {
			   hitEntity = "Hit Number of genes";
			}else if(typeOfImportFile.compareTo("Metabolomics Data")==0){
				hitEntity = "Hit Number of metabolites";
			}else
				hitEntity = "Hit Number of hitEntities";
			
            result += "                  "+hitEntity+" = " + numberHits + "\n";

            result +=      "                  Number of conditions = " + (experimentNameSize - 1) + "\n";
            
            JOptionPane.showMessageDialog(Cytoscape.getDesktop(), result);

            Cytoscape.firePropertyChange(Cytoscape.ATTRIBUTES_CHANGED,
                                         null, null);
	}
	
	/**
	 * Each call rereads the file and rewrites expNameLine.
	 */
	public List getExpName() {
		return readExName();
	}
	
	public List getHitCyNode() {
		return hitCyNodes;
	}

	/**
	 * Prints the message and shows a modal dialog that blocks until it is dismissed.
	 */
	public void errorMes(String errorMes) {
		System.out.println(errorMes);
		JOptionPane.showMessageDialog(Cytoscape.getDesktop(), errorMes);
	}

	/**
	 * Returns [expression record, mapping record]: the file names once loading has run, otherwise
	 * the strings given to the constructor.
	 */
	public List getImportFileRec() {
		List fileRec = new ArrayList();
		fileRec.add(expressionFileRec);
		fileRec.add(mappingFileRec);
		return fileRec;
	}
}
