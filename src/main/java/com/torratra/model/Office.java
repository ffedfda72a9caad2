/*
 * Holds one office record: its code, name, address and contact details, plus a state id. Some
 * fields have two getters that return the same value.
 */
package com.torratra.model;

public class Office {
    private int rtoId;
    private String rtoCode;
    private String rtoOffice;
    private String address;
    private String website;
    private String phoneNo;
    private String faxNo;
    private String stdCode;
    private String email;
    private int stateId;
    /** Nothing sets these yet; the office search reads them as empty text. */
    private String city = "";
    private String district = "";

    /**
     * rtoId, email and stateId have setters here but no getters.
     */
    public void setRtoId(int rtoId) { this.rtoId = rtoId; }

    /**
     * getRtoCode and getCode return the same value.
     */
    public String getRtoCode() { return rtoCode; }
    public String getCode() { return rtoCode; }
    public void setRtoCode(String rtoCode) { this.rtoCode = rtoCode; }

    /**
     * getTitle and getName both return the office name stored by setRtoOffice.
     */
    public String getTitle() { return rtoOffice; }
    public String getName() { return rtoOffice; }
    public void setRtoOffice(String rtoOffice) { this.rtoOffice = rtoOffice; }

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }

    public String getWebsite() { return website; }
    public void setWebsite(String website) { this.website = website; }

    public String getPhone() { return phoneNo; }
    public void setPhoneNo(String phoneNo) { this.phoneNo = phoneNo; }

    public String getFax() { return faxNo; }
    public void setFaxNo(String faxNo) { this.faxNo = faxNo; }

    public String getStdCode() { return stdCode; }
    public void setStdCode(String stdCode) { this.stdCode = stdCode; }

    public void setEmail(String email) { this.email = email; }
    public void setStateId(int stateId) { this.stateId = stateId; }

    /**
     * Since the field starts as "", getCity and getDistrict never return null unless code
     * elsewhere changes them.
     */
    public String getCity() { return city; }
    public String getDistrict() { return district; }
}
