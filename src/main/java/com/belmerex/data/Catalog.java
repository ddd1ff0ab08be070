/*
 * Plain data holder with no logic: a Catalog carries an int code, a list of Item and one Group,
 * the Group holds lists of Label, Product and Slot, and each Slot holds a list of Option. Every
 * field has a plain getter and setter, so which fields are filled, and whether lists are null or
 * empty, is decided by whoever populates the objects. The nested types are non-static inner
 * classes, so each instance is tied to an enclosing one: an Item or Group needs a Catalog, and a
 * Slot, Product or Label needs a Group.
 */
package com.belmerex.data;

import java.util.List;

public class Catalog {
    private int code;
    /**
     * Null until setItems is called; the getter returns this same list, not a copy, so changes
     * made through it are visible here.
     */
    private List<Item> items;
    /**
     * Holds the single Group; null until setDetail is called.
     */
    private Group detail;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public Group getDetail() {
        return detail;
    }

    public void setDetail(Group detail) {
        this.detail = detail;
    }

    /**
     * Inner class, so it is created through an existing Catalog, as catalog.new Item(); index and
     * title default to 0 and null.
     */
    public class Item {
        private int index;
        private String title;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Owns the three lists; like the Catalog's items, each getter hands back the stored list
     * itself.
     */
    public class Group {
        private List<Label> labels;
        private List<Product> products;
        private List<Slot> slots;

        public List<Product> getProducts() {
            return products;
        }

        public void setProducts(List<Product> products) {
            this.products = products;
        }

        public List<Slot> getSlots() {
            return slots;
        }

        public void setSlots(List<Slot> slots) {
            this.slots = slots;
        }

        public List<Label> getLabels() {
            return labels;
        }

        public void setLabels(List<Label> labels) {
            this.labels = labels;
        }

        public class Slot {
            private int level;
            /**
             * Boxed Double, so unlike the int level it may be null; callers must check before
             * unboxing or doing arithmetic.
             */
            private Double amount;
            private List<Option> options;

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public Double getAmount() {
                return amount;
            }

            public void setAmount(Double amount) {
                this.amount = amount;
            }

            public List<Option> getOptions() {
                return options;
            }

            public void setOptions(List<Option> options) {
                this.options = options;
            }

            /**
             * Third level of nesting: an Option needs a Slot instance, which needs a Group, which
             * needs a Catalog.
             */
            public class Option {
                private String key;
                private String value;
                private String description;
                private Double price;

                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public Double getPrice() {
                    return price;
                }

                public void setPrice(Double price) {
                    this.price = price;
                }
            }
        }

        public class Product {
            private int count;
            private String name;
            private String brand;
            /**
             * Both prices are boxed and may be null independently; nothing here relates price to
             * originalPrice.
             */
            private Double price;
            private Double originalPrice;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public Double getPrice() {
                return price;
            }

            public void setPrice(Double price) {
                this.price = price;
            }

            public Double getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(Double originalPrice) {
                this.originalPrice = originalPrice;
            }
        }

        public class Label {
            private int position;
            private String text;
            /**
             * May be null, unlike position, which defaults to 0.
             */
            private Double score;

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public Double getScore() {
                return score;
            }

            public void setScore(Double score) {
                this.score = score;
            }
        }
    }
}
