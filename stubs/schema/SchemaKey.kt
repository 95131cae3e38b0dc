// Stand-in for kotlinx.serialization's DescriptorSchemaCache.Key (internal).
package schema

class SchemaKey
