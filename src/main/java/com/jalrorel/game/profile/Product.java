/*
 * Turns a subclass's current key state into a product id through the payments table. isSupported
 * and purchase both use this same lookup.
 */
package com.jalrorel.game.profile;

import com.jalrorel.sdk.Strings;

public abstract class Product {

    int [][] payments;

	public Product(int[][] payments) {
		this.payments = payments;
	}

    /**
     * Each row pairs a key state in column 0 with a product id in column 1; the first matching row
     * wins, and -1 means no match.
     */
    private int getProductId() {
    	int i = 0;
    	for(; i < payments.length; i++) {
    		if(payments[i][0] == getKeyState()) {
    			break;
    		}
    	}
    	if(i < payments.length) {
    		return payments[i][1];
    	}
    	return -1;
    }

    protected abstract int getKeyState();

    public boolean isSupported() {
        int product = getProductId();
        if (product != -1) {
            return Profile.isProductSupported(product);
        }
        return false;
    }

    public boolean purchase(){
        final int product = getProductId();
        if (product != -1) {
            if(Profile.instance != null) {
                // The purchase runs on a new thread, so this method returns true before
                // Profile.purchaseProduct finishes.
                new Thread(){
                    public void run(){
                        Profile.instance.purchaseProduct(product, Strings.getProperty("PRD_" + product, ""));
                    }
                }.start();
            }
        }
        return true;
    }

}
