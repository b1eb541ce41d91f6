/*
 * Immutable holder for two objects, or for two arrays that must have equal length.
 */
package app.profile.listeners;

public final class KeyValuePair
{
    public final Object first;
    public final Object second;
    
    public KeyValuePair(Object key, Object val){
        this.first = key;
        this.second = val;
    }
    
    public KeyValuePair(Object[] ks, Object[] vs){
        // Unequal lengths throw IllegalStateException, and a null array throws
        // NullPointerException when its length is read.
        if(ks.length != vs.length){
            throw new IllegalStateException("key value arrays must be the same size");
        }
        first = ks;
        second = vs;
    }

}
