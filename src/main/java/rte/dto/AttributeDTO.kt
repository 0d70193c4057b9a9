/*
 * Holds the optional attributes of a rich-text node for kotlinx.serialization, with every field
 * defaulting to null so a node can carry any subset of them.
 */
package rte.dto

import image.dto.ImageV2DTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name stays fixed even if this Kotlin package moves, and clazz keeps the key class,
 * which Kotlin reserves as a keyword.
 */
@Serializable
@SerialName("com.evtevan.v2.features.rte.data.dto.AttributeDTO")
public data class AttributeDTO(
  public val allowfullscreen: Boolean? = null,
  public val alt: String? = null,
  public val checked: Boolean? = null,
  @SerialName("class")
  public val clazz: String? = null,
  public val color: String? = null,
  public val colspan: Int? = null,
  public val colwidth: Int? = null,
  public val count: Int? = null,
  public val computedMeta: ImageV2DTO.ComputedMeta? = null,
  public val frameborder: Int? = null,
  public val href: String? = null,
  public val id: String? = null,
  public val label: String? = null,
  public val language: String? = null,
  public val level: Int? = null,
  public val loading: String? = null,
  public val rowspan: Int? = null,
  public val rowwidth: Int? = null,
  public val src: String? = null,
  public val start: Int? = null,
  public val target: String? = null,
  public val textAlign: String? = null,
  public val title: String? = null,
  public val url: String? = null,
)
