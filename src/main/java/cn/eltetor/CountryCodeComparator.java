/*
 * Orders country code models by their sort letters. Equal letters tie, "@" sorts before every
 * other value and "#" after every other value, and the rest follow String.compareTo, giving for
 * example "@", "A", "Z", "#".
 */
package cn.eltetor;

import java.util.Comparator;

public class CountryCodeComparator implements Comparator<com.galvovex.fangcheng.memberCenter.beans.CountryCodeMobel> {

    @Override
    public int compare(com.galvovex.fangcheng.memberCenter.beans.CountryCodeMobel o1, com.galvovex.fangcheng.memberCenter.beans.CountryCodeMobel o2) {
        if(o1.getSortLetters().equals(o2.getSortLetters())){
            return 0;
        }else if(o1.getSortLetters().equals("@")||o2.getSortLetters().equals("#")){
            return -1;
        }else if(o1.getSortLetters().equals("#")||o2.getSortLetters().equals("@")){
            return 1;
        }else{
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
