package fr.fenvavio.ui.graphs.TopList;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/*
 * Model de gestion de la mise en place des donnees a afficher.
 * En entree, un HashMap<String,Double> de valeurs brutes.
 *
 * Permet le callback sur le composant panel TopListView qui gère l'affichage à l'aide d'un observateur Listener
 */
public class TopListModel {

    /**
     * Holds a private copy of the last map passed to update; the getters build and return new maps
     * rather than this one.
     */
    final HashMap<String, Double> dataset = new HashMap<>();

    // Observator
    private PropertyChangeSupport update = new PropertyChangeSupport(this);

    public void addUpdateListener(PropertyChangeListener l)
    {
        this.update.addPropertyChangeListener(l);
        // With a null old value the event always fires, so a new listener gets the current data at
        // once; listeners added earlier are notified again too.
        this.update.firePropertyChange("update", null, this);
    }

    public void removeUpdateListener(PropertyChangeListener l)
    {
        this.update.removePropertyChangeListener(l);
    }

    /*
     * retourne les donnees triees par valeur decroissante
     */
    public HashMap<String, Double> getDataset() {
        return sortByValues(dataset);
    }

    /*
     * retourne les donnees sous forme de pourcentage
     */
    public HashMap<String, Double> getPercentDataset()
    {
            HashMap<String, Double> retour = new HashMap<>();
            Double total = 0d;

            // If the values sum to zero, every percentage comes out NaN or infinite. Example:
            // {a=30, b=10} gives a total of 40, so a=75.0 and b=25.0.
            for (Double value : dataset.values()) {
                total += value;
            }
            for (String key : dataset.keySet()) {
                retour.put(key, dataset.get(key) * 100 / total);
            }
    return ( sortByValues( retour ) );
    }

    @SuppressWarnings("rawtypes")
    private HashMap sortByValues(HashMap map) {
        List list = new LinkedList(map.entrySet());
        // Sorts by value, largest first; equal values keep their iteration order because the sort
        // is stable. Values must be non-null and comparable with each other.
        Collections.sort(
                list,
                new Comparator() {
                    public int compare(Object o1, Object o2) {

                        int retour = ( ( Comparable ) ( ( Map.Entry ) ( o1 ) ).getValue() ).compareTo( ( ( Map.Entry ) ( o2 ) ).getValue() );

                        if (retour != 0)
                            retour *= -1;

                        return retour;
                    }
                });

        // A LinkedHashMap keeps the sorted order on iteration, even though the return type is a
        // plain HashMap.
        HashMap sortedHashMap = new LinkedHashMap();
        for (Iterator it = list.iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            sortedHashMap.put(entry.getKey(), entry.getValue());
        }
        list.clear();
        return ( sortedHashMap );
    }

    /*
     * Mise a jour des donnees
     */
    public void update(HashMap<String, Double> dataset_mod) {
        // Clearing first drops keys that are absent from the new map; a single event then reports
        // the whole new content.
        this.dataset.clear();
        dataset.putAll(dataset_mod);

        update.firePropertyChange("update", null, this );
    }

}
