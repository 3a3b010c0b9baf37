/*
 * Holds a product entry: a PhotoHost, a ScreenshotBase array, summary text, tags, a name and a
 * count that starts at 1. The arrays are stored and returned as the same references, so callers
 * share them.
 */
package app.plan;

import app.dialog.ScreenshotBase;
import app.ui.PhotoHost;

public class ProductDetail2 {

	PhotoHost plan;
	ScreenshotBase[] products;
	String summary;
	int count = 1;
	String[] tags;
	String name;
	
	public PhotoHost getPlan() {
		return plan;
	}
	
	public ScreenshotBase[] getProducts() {
		return products;
	}
	
	public int getCount() {
		return count;
	}
	
	public String[] getTags() {
		return tags;
	}
	
	public String getName() {
		return name;
	}

	public void setPlan(PhotoHost plan) {
		this.plan = plan;
	}

	public void setProducts(ScreenshotBase[] products) {
		this.products = products;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setTags(String[] tags) {
		this.tags = tags;
	}

	public void setName(String name) {
		this.name = name;
	}
}
