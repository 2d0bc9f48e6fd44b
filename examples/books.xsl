<?xml version="1.0"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" indent="yes"/>
  <xsl:template match="/books">
    <soap:Envelope xmlns:soap="http://schemas.xmlsoap.org/soap/envelope/">
      <soap:Body>
        <lookupBooks xmlns="urn:example:books">
          <xsl:for-each select="book">
            <isbn><xsl:value-of select="@isbn"/></isbn>
          </xsl:for-each>
        </lookupBooks>
      </soap:Body>
    </soap:Envelope>
  </xsl:template>
</xsl:stylesheet>
