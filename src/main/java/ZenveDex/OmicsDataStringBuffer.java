/*
 * Wraps a list of elements as one value whose equality and hash code depend on every element and
 * its position. This lets a sequence of codes serve as a HashSet member or a HashMap key. The main
 * method shows two buffers built from the same elements being equal, then uses such buffers inside
 * SelectedOmicsDataCODE objects.
 */
package ZenveDex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *This class provide a HashCode for an Array of String, using the Hashcode of it elements.
 */

public class OmicsDataStringBuffer {

    private List codeString;

    public OmicsDataStringBuffer() {

        codeString = new ArrayList();
    }

    public OmicsDataStringBuffer( List codeList ) {
        // Stores the caller's list itself, so later changes to that list show up in this buffer.
        codeString = codeList;
    }

    /**
     * Equal only for the same class and the same size, with every position holding an equal
     * element, as the list's hash code counts.
     */
    public boolean equals( Object o ) {
        if ( this == o )
            return true;
        if ( o == null )
            return false;
        if ( getClass() != o.getClass() )
            return false;
        OmicsDataStringBuffer os = ( OmicsDataStringBuffer ) o;
        List targetStringBuffer = os.getCodeString();
        int lengthOfSource = codeString.size();
        if ( targetStringBuffer.size() != lengthOfSource )
            return false;

        // Order matters: [a, b] and [b, a] have the same size but are not equal.
        for ( int i = 0; i < lengthOfSource; i++ ) {
            if ( !( ( codeString.get( i ) ).equals( targetStringBuffer.get( i ) ) ) ) {
                return false;
            }
        }
        return true;
    }

    public void add( Object o ) {
        codeString.add( o );
    }

    public int hashCode() {
        int hash = 5;
        // An empty list has a list hash code of 1, so an empty buffer hashes to 17*5+1 = 86. Equal
        // lists give equal codes, which matches equals.
        hash = 17 * hash
                + ( this.codeString != null ? this.codeString.hashCode() : 0 );
        return hash;
    }

    public List getCodeString() {
        return codeString;
    }

    /**
     * Demo: buffers of equal elements are equal; codes of different buffers are not.
     */
    public static void main( String[] args ) {
        OmicsDataStringBuffer bbb = new OmicsDataStringBuffer();
        // These are boxed Integers, not strings; equals and hashCode still work because they use
        // the elements' own methods.
        bbb.add(1);
        bbb.add(2);
        bbb.add(3);

        OmicsDataStringBuffer ccc = new OmicsDataStringBuffer();
        ccc.add(1);
        ccc.add(2);
        ccc.add(3);

        System.out.println( "The Hashcode bbb:" + bbb.hashCode() );
        System.out.println( "The Hashcode ccc:" + ccc.hashCode() );
        if ( ccc.equals( bbb ) ) {
            System.out.println( "equal" );
        } else {
            System.out.println( "non equal" );
        }

        String dd="0";
        Set bc = new HashSet();
        // bbb and ccc are equal with equal hash codes, so the set ends up with one element.
        bc.add( bbb );
        bc.add( ccc );
        SelectedOmicsDataCODE s1 = new SelectedOmicsDataCODE( bc, dd );

        OmicsDataStringBuffer d = new OmicsDataStringBuffer();
        d.add( "aaa" );
        d.add( "ccc" );
        d.add( "ddd" );

        OmicsDataStringBuffer e = new OmicsDataStringBuffer();
        e.add( "aaa" );
        e.add( "ccc" );
        e.add( "ddd" );
        Set de = new HashSet();
        de.add( e );
        de.add( d );
        SelectedOmicsDataCODE s2 = new SelectedOmicsDataCODE( de, dd );

        if ( s1.equals( s2 ) ) {
            System.out.println( "the CODE equal" );
        } else {
            System.out.println( "the CODE  non equal" );
        }
        // Checks whether s2 finds the entry stored under s1.
        Map am = new HashMap();
        am.put( s1, "1" );
        if ( am.containsKey( s2 ) ) {
            System.out.println( "contain the CODE" );
        } else {
            System.out.println( "not contain the CODE" );
        }
    }
}
