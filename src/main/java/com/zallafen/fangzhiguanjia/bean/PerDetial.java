/*
 * Wraps a status, a message, two Object extras and one nested DataBean product record, which in
 * turn holds a list of PriceBean entries. Data flows downward only: the outer object holds the
 * DataBean, the DataBean holds the list, and each PriceBean carries a name, a double price, a unit
 * and two int quantities. No method computes or checks anything, so null and zero defaults pass
 * through. Callers walk from data to price, null-checking each level.
 */
package com.zallafen.fangzhiguanjia.bean;

import java.util.List;

public class PerDetial {

    /**
     * Null until setData; the outer class has no other link to the product record.
     */
    private DataBean data;
    private String status;
    private String message;
    /**
     * otherData and pageInfo accept any object and are never read inside this class.
     */
    private Object otherData;
    private Object pageInfo;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getOtherData() {
        return otherData;
    }

    public void setOtherData(Object otherData) {
        this.otherData = otherData;
    }

    public Object getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(Object pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * Static nested, so it is built as new PerDetial.DataBean() without an outer object; its
     * PriceBean is nested one level deeper as PerDetial.DataBean.PriceBean.
     */
    public static class DataBean {

        private String textilesbutlerusersid;
        private String category1;
        private String category2;
        private String city;
        /**
         * productsweight is an int here, while HQXP.DataBean keeps productsweight as a double;
         * copying a value like 2.5 from there into this field needs an explicit cast, which
         * truncates it to 2.
         */
        private int productsweight;
        private String constituent;
        private int productscategory;
        /**
         * postage is an int too, so the same truncation applies: a double postage of 12.8 cast
         * into it becomes 12.
         */
        private int postage;
        private String weightunit;
        private String productsmaterials;
        private String sellphone;
        private String productsno;
        /**
         * store_name, textilesstore_id, store_logo and main_business use underscores, while most
         * other fields here do not; accessor names follow the field names exactly, as in
         * getStore_name.
         */
        private String store_name;
        private String textilesstore_id;
        private String store_logo;
        private String productsid;
        private String productspic;
        private String productsname;
        private String main_business;
        private int productswidth;
        /**
         * Null until setPrice is called. The getter hands back the same list, so callers iterating
         * it must handle null and will see any later changes made through that reference.
         */
        private List<PriceBean> price;

        public String getMain_business() {
            return main_business;
        }

        public void setMain_business(String main_business) {
            this.main_business = main_business;
        }

        public String getProductsname() {
            return productsname;
        }

        public void setProductsname(String productsname) {
            this.productsname = productsname;
        }

        public int getProductsweight() {
            return productsweight;
        }

        public void setProductsweight(int productsweight) {
            this.productsweight = productsweight;
        }

        public String getProductsid() {
            return productsid;
        }

        public void setProductsid(String productsid) {
            this.productsid = productsid;
        }

        public String getWeightunit() {
            return weightunit;
        }

        public void setWeightunit(String weightunit) {
            this.weightunit = weightunit;
        }

        public String getConstituent() {
            return constituent;
        }

        public void setConstituent(String constituent) {
            this.constituent = constituent;
        }

        public String getSellphone() {
            return sellphone;
        }

        public void setSellphone(String sellphone) {
            this.sellphone = sellphone;
        }

        public String getProductsmaterials() {
            return productsmaterials;
        }

        public void setProductsmaterials(String productsmaterials) {
            this.productsmaterials = productsmaterials;
        }

        public String getTextilesstore_id() {
            return textilesstore_id;
        }

        public void setTextilesstore_id(String textilesstore_id) {
            this.textilesstore_id = textilesstore_id;
        }

        public String getCategory1() {
            return category1;
        }

        public void setCategory1(String category1) {
            this.category1 = category1;
        }

        public String getProductsno() {
            return productsno;
        }

        public void setProductsno(String productsno) {
            this.productsno = productsno;
        }

        public String getStore_logo() {
            return store_logo;
        }

        public void setStore_logo(String store_logo) {
            this.store_logo = store_logo;
        }

        public int getProductscategory() {
            return productscategory;
        }

        public void setProductscategory(int productscategory) {
            this.productscategory = productscategory;
        }

        public String getProductspic() {
            return productspic;
        }

        public void setProductspic(String productspic) {
            this.productspic = productspic;
        }

        public String getCategory2() {
            return category2;
        }

        public void setCategory2(String category2) {
            this.category2 = category2;
        }

        public String getTextilesbutlerusersid() {
            return textilesbutlerusersid;
        }

        public void setTextilesbutlerusersid(String textilesbutlerusersid) {
            this.textilesbutlerusersid = textilesbutlerusersid;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getPostage() {
            return postage;
        }

        public void setPostage(int postage) {
            this.postage = postage;
        }

        public int getProductswidth() {
            return productswidth;
        }

        public void setProductswidth(int productswidth) {
            this.productswidth = productswidth;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public List<PriceBean> getPrice() {
            return price;
        }

        /**
         * Keeps the list passed in rather than a copy; an empty list and null stay distinct.
         */
        public void setPrice(List<PriceBean> price) {
            this.price = price;
        }

        /**
         * Static nested inside DataBean, so entries can be created with new
         * PerDetial.DataBean.PriceBean() and filled independently before being added to the price
         * list.
         */
        public static class PriceBean {

            /**
             * price_id and product_id are Strings; nothing ties product_id to the enclosing
             * DataBean's productsid, so a list may hold entries whose ids differ from it.
             */
            private String price_id;
            private String product_id;
            private String price_name;
            /**
             * A double, so sums across entries carry binary rounding: three entries of 0.1 add to
             * 0.30000000000000004.
             */
            private double price;
            private String price_unit;
            /**
             * start_sell_num and supply are ints that read 0 when unset; nothing checks that
             * start_sell_num stays at or below supply.
             */
            private int start_sell_num;
            private int supply;

            public String getPrice_id() {
                return price_id;
            }

            public void setPrice_id(String price_id) {
                this.price_id = price_id;
            }

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public String getPrice_name() {
                return price_name;
            }

            public void setPrice_name(String price_name) {
                this.price_name = price_name;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getPrice_unit() {
                return price_unit;
            }

            public void setPrice_unit(String price_unit) {
                this.price_unit = price_unit;
            }

            public int getStart_sell_num() {
                return start_sell_num;
            }

            public void setStart_sell_num(int start_sell_num) {
                this.start_sell_num = start_sell_num;
            }

            public int getSupply() {
                return supply;
            }

            public void setSupply(int supply) {
                this.supply = supply;
            }
        }
    }
}
