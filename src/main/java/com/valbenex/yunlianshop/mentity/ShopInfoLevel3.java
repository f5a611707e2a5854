/*
 * Three state values kept as strings; the class is Serializable because
 * ShopInfoLevel1.updateStates holds one and serializes it along.
 */
package com.valbenex.yunlianshop.mentity;

import java.io.Serializable;

public class ShopInfoLevel3 implements Serializable {
            /**
             * infoState : 1
             * licenseState : 3
             * imageState : 2
             */

            public String infoState;
            public String LicenseState;
            public String imageState;

    }
