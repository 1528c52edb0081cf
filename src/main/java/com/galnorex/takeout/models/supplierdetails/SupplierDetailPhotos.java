package com.galnorex.takeout.models.supplierdetails;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@XStreamAlias(value = "Photos")
public class SupplierDetailPhotos implements Serializable {
	
	@XStreamImplicit
	private List<SupplierDetailPhoto> photos;

	
	
	/**
	 * The list starts empty so callers never see null after construction.
	 */
	public SupplierDetailPhotos() {
		super();
		this.photos = new ArrayList<>();
	}

	public List<SupplierDetailPhoto> getPhotos() {
		return photos;
	}

	public void setPhotos(List<SupplierDetailPhoto> photos) {
		// Copies into the existing list instead of replacing it, so the owned list reference never
		// changes; the argument is copied before the clear, so the getter's own list passed back
		// keeps its photos. A null argument makes the copy throw.
		List<SupplierDetailPhoto> copy = new ArrayList<>(photos);
		getPhotos().clear();
		this.photos.addAll(copy);
	}

	

}
